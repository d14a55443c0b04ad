package com.mireria.speedup.captain.lib.run.install;

import com.mopub.nativeads.NativeAd;

/** Keeps the MoPub native ad being shown as an interstitial, so it is not collected while on screen. */
public final class NativeAdCache {
    private static NativeAd cachedAd;

    private NativeAdCache() {
    }

    public static void cacheAd(NativeAd ad) {
        cachedAd = ad;
    }
}
