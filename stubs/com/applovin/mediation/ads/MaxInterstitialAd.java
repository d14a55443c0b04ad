// Stand-in for AppLovin MAX MaxInterstitialAd (SDK not available here): loads nothing, reports "no fill"
// to its listener on the main looper, shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

public final class MaxInterstitialAd {
    private static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, NO_FILL));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd() {
    }
}
