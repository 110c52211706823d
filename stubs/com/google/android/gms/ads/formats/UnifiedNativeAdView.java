// Stand-in for Google Mobile Ads' UnifiedNativeAdView: a FrameLayout (usable in layout XML) that keeps the
// asset views registered with it and the ad set on it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.f.b.a.a.s.i;

public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView,
            advertiserView;
    private i nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView v) { mediaView = v; }

    public void setHeadlineView(View v) { headlineView = v; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View v) { bodyView = v; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View v) { callToActionView = v; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View v) { iconView = v; }

    public View getIconView() { return iconView; }

    public void setPriceView(View v) { priceView = v; }

    public View getPriceView() { return priceView; }

    public void setStarRatingView(View v) { starRatingView = v; }

    public View getStarRatingView() { return starRatingView; }

    public void setStoreView(View v) { storeView = v; }

    public View getStoreView() { return storeView; }

    public void setAdvertiserView(View v) { advertiserView = v; }

    public View getAdvertiserView() { return advertiserView; }

    /**
     * Only stores the ad in this stub, whereas the real view also registers itself with the ad so
     * that impressions and clicks on its asset views are recorded.
     */
    public void setNativeAd(i ad) { nativeAd = ad; }
}
