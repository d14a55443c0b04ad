package com.mireria.speedup.captain.ads3;

import com.mopub.nativeads.MoPubNative;

/**
 * Registers the view renderers of MoPub native requests; there are none to register.
 */
public class NativeAdManager {
    public static void registerInterRenderers(MoPubNative moPubNative) {
    }

    public static void registerNativeRenderers(MoPubNative moPubNative) {
    }
}
