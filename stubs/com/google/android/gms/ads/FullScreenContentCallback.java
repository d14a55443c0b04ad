// Stand-in for Google Mobile Ads 19.x FullScreenContentCallback (SDK not available here): callbacks the
// callers override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
