package com.mireria.speedup.captain.ads3;

import com.mopub.nativeads.MoPubNative;

/**
 * Registers the view renderers of MoPub native requests. MoPub's renderers are not served here (the
 * stand-in renders nothing), so there is nothing to register.
 */
public class NativeAdManager {
    public static void registerInterRenderers(MoPubNative moPubNative) {
    }

    public static void registerNativeRenderers(MoPubNative moPubNative) {
    }
}
