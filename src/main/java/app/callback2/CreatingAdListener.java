/*
 * Receives a loaded native ad for CreatingVideoActivity: calls a() on any ad already held before
 * replacing it in nativeAd, inflates ad_native without a parent, fills it through
 * populateNativeAdView and makes it the only child of the fl_adplaceholder layout inside
 * creatingDialog.
 */
package app.callback2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.R;

public class CreatingAdListener implements c.f.b.a.a.s.i.a_2 {
    public final CreatingVideoActivity activity;

    public CreatingAdListener(CreatingVideoActivity creatingVideoActivity) {
        this.activity = creatingVideoActivity;
    }

    @Override
    public void a(c.f.b.a.a.s.i ad) {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.a();
        }
        this.activity.nativeAd = ad;
        LinearLayout layout = activity.creatingDialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native, null);
        activity.populateNativeAdView(ad, unifiedNativeAdView);
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
