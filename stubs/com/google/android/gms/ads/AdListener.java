// Stand-in for Google Mobile Ads 19.x AdListener (SDK not available here): callbacks the callers override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
