/*
 * Receives a loaded native ad for FirstActivity: calls a() on any ad already held, stores the new
 * one in nativeAd, inflates ad_native without a parent, fills it via populateNativeAdView and
 * makes it the sole child of fl_adplaceholder.
 */
package app.callback2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velritec.magicvideomaker.AppActivtiy.FirstActivity;
import com.velritec.magicvideomaker.R;

public class FirstAdListener implements c.f.b.a.a.s.i.a_2 {
    public final FirstActivity activity;

    @Override
    public void a(c.f.b.a.a.s.i ad) {
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        this.activity.nativeAd = ad;
        // Looked up in the activity's own layout rather than in a dialog.
        LinearLayout layout = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native, null);
        activity.populateNativeAdView(ad, unifiedNativeAdView);
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }

    public FirstAdListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }
}
