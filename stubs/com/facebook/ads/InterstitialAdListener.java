// Stand-in for Facebook Audience Network 6.x InterstitialAdListener (SDK not available here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
