// Stand-in for Google Mobile Ads 19.x UnifiedNativeAd (SDK not available here): the getters the callers
// read; the stand-in AdLoader never makes one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract String getCallToAction();

    public abstract String getBody();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
