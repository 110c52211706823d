/*
 * Receives a loaded native ad for DownloadVideoPlayerActvity: calls a() on any ad already held
 * before storing the new one in nativeAd, then inflates ad_native without a parent, fills it via
 * populateNativeAdView and shows it inside downloadDialog.
 */
package app.callback2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;
import com.velritec.magicvideomaker.R;

public class DownloadAdListener implements c.f.b.a.a.s.i.a_2 {

    public final DownloadVideoPlayerActvity activity;

    public DownloadAdListener(DownloadVideoPlayerActvity downloadVideoPlayerActvity) {
        this.activity = downloadVideoPlayerActvity;
    }

    @Override
    public void a(c.f.b.a.a.s.i ad) {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.a();
        }
        this.activity.nativeAd = ad;
        LinearLayout layout = activity.downloadDialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native, null);
        activity.populateNativeAdView(ad, unifiedNativeAdView);
        // Clearing first keeps a single ad view in fl_adplaceholder when ads arrive more than
        // once.
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
