// Stand-in for Facebook Audience Network 6.x InterstitialAd (SDK not available here): loads nothing,
// reports "no fill" to its listener on the main looper, shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        final InterstitialAdListener l = config.listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
    }

    /** No ad is ever loaded, so there is none valid to show. */
    public boolean isAdInvalidated() {
        return true;
    }

    public ShowConfig buildShowAdConfig() {
        return new ShowConfig();
    }

    /** Nothing was loaded, so nothing is shown. */
    public boolean show(ShowConfig config) {
        return false;
    }

    /** Builder and config in one: the callers only chain withAdListener(..).build(). */
    public static final class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }

    public static final class ShowConfig {
        public ShowConfig build() {
            return this;
        }
    }
}
