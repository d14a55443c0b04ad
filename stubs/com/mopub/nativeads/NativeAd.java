// Stand-in for MoPub 5.x nativeads.NativeAd (SDK not available here); the stand-in MoPubNative never makes one.
package com.mopub.nativeads;

import android.view.View;

public final class NativeAd {
    private NativeAd() {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
