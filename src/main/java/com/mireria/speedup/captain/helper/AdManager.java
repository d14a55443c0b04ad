package com.mireria.speedup.captain.helper;

import android.widget.FrameLayout;

import com.mireria.speedup.captain.ads3.AdLoadReporter;
import com.mireria.speedup.captain.ads3.AdPingReporter;
import com.mireria.speedup.captain.ads3.BannerAdLoader;
import com.mireria.speedup.captain.pay.billing.BillingManager;

public final class AdManager
{
    // ========================================================================
    // Static
    // ========================================================================

    public static final AdManager instance = new AdManager();
    public static final AdManager INSTANCE = instance;


    private AdManager() {
    }


    // ========================================================================
    // Getter/Setter
    // ========================================================================

    public final boolean isPaid() {
        return BillingManager.instance.isAdFree();
    }



    // ========================================================================
    // Method
    // ========================================================================

    /**
     * Request the opening ad. Skipped when the user has paid.
     */
    public final void showOpeningAd()
    {
        if (isPaid()) {
            return;
        }
        BannerAdLoader.setAdListener(null);
    }

    /**
     * Request the interstitial ad. Skipped when the user has paid.
     */
    public final void showInterstitialAd()
    {
        if (isPaid()) {
            return;
        }
        AdPingReporter.reportHome();
    }


    /**
     * Request the reward ad. Skipped when the user has paid.
     */
    public final void showRewardAd()
    {
        if (isPaid()) {
            return;
        }
        AdLoadReporter.start();
    }

    /**
     * After files are cleaned: the reward ad, as the other clean screens show after deleting.
     */
    public final void onCleanFinished()
    {
        showRewardAd();
    }


    /**
     * Show a banner ad in the given view, which is made visible once the ad
     * is shown. Skipped when the user has paid.
     *
     * @param adRoot the view the ad should be added to
     */
    public final void showBannerAd(FrameLayout adRoot)
    {
        if (isPaid()) {
            return;
        }
        AdVisibilityListener listener = new AdVisibilityListener(adRoot);
        BannerAdLoader.attach(listener, adRoot);
    }
}
