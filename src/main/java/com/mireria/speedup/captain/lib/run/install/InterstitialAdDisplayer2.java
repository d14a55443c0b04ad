/*
 * Shows a prepared full-screen ad and reports whether the show was started. showSlot takes the
 * slot's target and picks a per-network method by runtime type: AdMob app-open, Facebook
 * interstitial, MoPub or AppLovin MAX. Each of these methods checks its inputs, requests the show
 * and then calls deliverResult. deliverResult wraps the boolean in an OverlayPresenter and
 * dispatches an INTERSTITIAL_RESULT AdEventMessage through AdLoader2. All state lives in static
 * fields that every call overwrites, and nothing synchronizes them.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdDisplayer2 {
    /**
     * Static copies of the latest arguments. Each show method overwrites its own ad/slot pair, and
     * deliverResult overwrites isSuccess, resultSlot and adResult.
     */
    private static boolean isSuccess;
    private static Activity currentActivity;
    private static OverlayHost maxSlot;
    private static MoPubInterstitial mopubInterstitial;
    private static Object currentAd;
    private static OverlayHost currentSlot;
    private static OverlayHost fbSlot;
    private static OverlayPresenter adResult;
    private static AppOpenAd appOpenAd;
    private static OverlayHost appOpenSlot;
    private static InterstitialAd fbInterstitial;
    private static MaxInterstitialAd maxInterstitial;
    private static OverlayHost resultSlot;
    private static OverlayHost mopubSlot;

    /**
     * Stores the outcome and slot in static fields first, because postResult reads resultSlot and
     * adResult from those fields rather than from its parameters.
     */
    public static void deliverResult(boolean success, OverlayHost slot) {
        InterstitialAdDisplayer2.isSuccess = success;
        InterstitialAdDisplayer2.resultSlot = slot;
        // The presenter carries only the success flag; postResult attaches the slot to it
        // afterwards.
        InterstitialAdDisplayer2.adResult = new OverlayPresenter(InterstitialAdDisplayer2.isSuccess);
        InterstitialAdDisplayer2.postResult(InterstitialAdDisplayer2.isSuccess, InterstitialAdDisplayer2.resultSlot, InterstitialAdDisplayer2.adResult);
    }

    public static void showSlot(OverlayHost slot) {
        InterstitialAdDisplayer2.currentSlot = slot;
        // A null slot or a slot without a target is reported as a failure with that same, possibly
        // null, slot.
        if(InterstitialAdDisplayer2.currentSlot != null && InterstitialAdDisplayer2.currentSlot.getTarget() != null) {
            InterstitialAdDisplayer2.currentAd = InterstitialAdDisplayer2.currentSlot.getTarget();
            // Checks are by instanceof in a fixed order. A target of any other type matches none
            // of them, and no result is dispatched for it.
            if(InterstitialAdDisplayer2.currentAd instanceof com.google.android.gms.ads.appopen.AppOpenAd) {
                InterstitialAdDisplayer2.showAppOpenAd(((AppOpenAd)InterstitialAdDisplayer2.currentAd), InterstitialAdDisplayer2.currentSlot);
            }
            else if(InterstitialAdDisplayer2.currentAd instanceof com.facebook.ads.InterstitialAd) {
                InterstitialAdDisplayer2.showFacebookInterstitial(((InterstitialAd)InterstitialAdDisplayer2.currentAd), InterstitialAdDisplayer2.currentSlot);
            }
            else if(InterstitialAdDisplayer2.currentAd instanceof MoPubInterstitial) {
                InterstitialAdDisplayer2.showMopubInterstitial(((MoPubInterstitial)InterstitialAdDisplayer2.currentAd), InterstitialAdDisplayer2.currentSlot);
            }
            else if(InterstitialAdDisplayer2.currentAd instanceof MaxInterstitialAd) {
                InterstitialAdDisplayer2.showMaxInterstitial(((MaxInterstitialAd)InterstitialAdDisplayer2.currentAd), InterstitialAdDisplayer2.currentSlot);
            }
        }
        else {
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.currentSlot);
        }
    }

    /**
     * Fails on a null ad. If the slot holds an activity reference, it also fails when that
     * reference's get() yields null. A slot with no reference at all skips the activity check.
     */
    public static void showAppOpenAd(AppOpenAd ad, OverlayHost slot) {
        InterstitialAdDisplayer2.appOpenAd = ad;
        InterstitialAdDisplayer2.appOpenSlot = slot;
        if(InterstitialAdDisplayer2.appOpenAd == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.appOpenSlot);
            return;
        }
        // Cleared first so that a stale activity from an earlier call is not kept when this slot
        // carries no reference.
        InterstitialAdDisplayer2.currentActivity = null;
        if(slot.currentActivity() != null) {
            InterstitialAdDisplayer2.currentActivity = InterstitialAdDisplayer2.appOpenSlot.currentActivity().get();
            if(InterstitialAdDisplayer2.currentActivity == null) {
                DebugLog.logVerbose(StringUtil.decode(""));
                InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.appOpenSlot);
                return;
            }
        }

        // The callbacks are empty, so the outcome reported below does not depend on whether the ad
        // actually appears or is dismissed.
        ad.show(null, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
            }

            @Override
            public void onAdDismissedFullScreenContent() {
            }
        });
        // Success is reported as soon as show has been requested.
        InterstitialAdDisplayer2.deliverResult(true, slot);
    }

    /**
     * Rejects a null ad and an ad whose isAdInvalidated() is true before calling show. Both are
     * reported as failures.
     */
    public static void showFacebookInterstitial(InterstitialAd ad, OverlayHost slot) {
        InterstitialAdDisplayer2.fbInterstitial = ad;
        InterstitialAdDisplayer2.fbSlot = slot;
        if(InterstitialAdDisplayer2.fbInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.fbSlot);
            return;
        }
        if(InterstitialAdDisplayer2.fbInterstitial.isAdInvalidated()) {
            DebugLog.logVerbose(StringUtil.decode(""));
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.fbSlot);
            return;
        }

        // Uses the ad's own default show configuration, built unchanged.
        InterstitialAdDisplayer2.fbInterstitial.show(InterstitialAdDisplayer2.fbInterstitial.buildShowAdConfig().build());
        InterstitialAdDisplayer2.deliverResult(true, InterstitialAdDisplayer2.fbSlot);
    }

    /**
     * Replaces any listener on the ad with one whose callbacks are empty, then calls showAd and
     * reports success immediately. A null ad is the only case reported as failure.
     */
    public static void showMaxInterstitial(MaxInterstitialAd ad, OverlayHost slot) {
        InterstitialAdDisplayer2.maxInterstitial = ad;
        InterstitialAdDisplayer2.maxSlot = slot;
        if(InterstitialAdDisplayer2.maxInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.maxSlot);
            return;
        }

        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
            }
        });
        ad.showAd();
        InterstitialAdDisplayer2.deliverResult(true, slot);
    }

    /**
     * Same pattern as the MAX path: a null ad fails, otherwise the listener is replaced with empty
     * callbacks, show is requested and success is reported without waiting.
     */
    public static void showMopubInterstitial(MoPubInterstitial ad, OverlayHost slot) {
        InterstitialAdDisplayer2.mopubInterstitial = ad;
        InterstitialAdDisplayer2.mopubSlot = slot;
        if(InterstitialAdDisplayer2.mopubInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            InterstitialAdDisplayer2.deliverResult(false, InterstitialAdDisplayer2.mopubSlot);
            return;
        }

        ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
            }
        });
        ad.show();
        InterstitialAdDisplayer2.deliverResult(true, slot);
    }

    /**
     * Must be reached only through deliverResult, since it uses the static resultSlot and adResult
     * that deliverResult has just set.
     */
    private static void postResult(boolean success, OverlayHost slot, OverlayPresenter presenter) {
        InterstitialAdDisplayer2.adResult.setHost(InterstitialAdDisplayer2.resultSlot);
        // The event type is what lets AdLoader2 receivers tell interstitial outcomes apart from
        // native ones.
        AdEventMessage.Builder builder = new AdEventMessage.Builder(AdEventMessage.EventType.INTERSTITIAL_RESULT);
        builder.withPresenter(InterstitialAdDisplayer2.adResult);
        AdLoader2.dispatch(builder.build());
    }
}
