/*
 * Routes an interstitial request to a show routine chosen by the concrete SDK type of its target,
 * then reports the outcome as an INTERSTITIAL AdEventMessage through AdLoader2.dispatch. showAd
 * reads request.getTarget() and picks AdMob, Facebook, MoPub native, MoPub interstitial or
 * AppLovin MAX. Each routine saves its ad and request in static fields and reports failure for a
 * null ad; Facebook also fails on an invalidated ad. Success is reported right after the SDK is
 * asked to show, not on a display callback. All state lives in static fields that each call
 * overwrites.
 */
package com.mireria.speedup.captain.lib.run.install;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.NativeAd;

public class InterstitialAdDisplayer {

    /**
     * Holds the latest request and its target, replaced on every showAd call.
     */
    private static OverlayHost request;
    private static Object adObject;
    /**
     * The last reported outcome; reportResult writes it and passes it into the OverlayPresenter.
     */
    private static boolean shown;
    private static OverlayHost pendingRequest; // Last received interstitial request
    private static OverlayPresenter resultTracker;
    private static InterstitialAd admobInterstitial; // AdMob interstitial ad
    private static OverlayHost admobRequest; // AdMob interstitial request
    private static com.facebook.ads.InterstitialAd facebookInterstitial; // Facebook interstitial ad
    private static OverlayHost facebookRequest; // Facebook interstitial request
    private static NativeAd nativeAd; // MoPub native ad
    private static OverlayHost nativeRequest; // MoPub native ad request
    private static MoPubInterstitial moPubInterstitial; // MoPub interstitial ad
    private static OverlayHost moPubRequest; // MoPub interstitial request
    private static MaxInterstitialAd maxInterstitial; // AppLovin interstitial
    private static OverlayHost maxRequest; // AppLovin interstitial request

    /**
     * Dispatch result with result tracker.
     *
     * @param success Ad result.
     * @param request Ad request.
     */
    public static void reportResult(boolean success, OverlayHost request) {
        shown = success;
        pendingRequest = request;
        // A fresh presenter is built for each report with the success flag and then bound to the
        // request, so the dispatched message carries this call's outcome.
        resultTracker = new OverlayPresenter(shown);

        resultTracker.setHost(pendingRequest);

        AdEventMessage.Builder builder = new AdEventMessage.Builder(AdEventMessage.EventType.INTERSTITIAL);
        builder.setPresenter(resultTracker);

        AdEventMessage message = builder.build();
        AdLoader2.dispatch(message);
    }


    public static void showAd(OverlayHost request) {
        InterstitialAdDisplayer.request = request;
        // A null request, or one without a target, is reported as a failure, and the null request
        // itself is passed through to reportResult.
        if (InterstitialAdDisplayer.request == null || InterstitialAdDisplayer.request.getTarget() == null) {
            // Dispatch failure message
            reportResult(false, InterstitialAdDisplayer.request);
            return;
        }

        adObject = InterstitialAdDisplayer.request.getTarget();
        // A target that matches none of these five types falls through, and no report is
        // dispatched for it.
        if (adObject instanceof InterstitialAd) {
            showAdmobInterstitial((InterstitialAd) adObject, InterstitialAdDisplayer.request);
        } else if (adObject instanceof com.facebook.ads.InterstitialAd) {
            showFacebookInterstitial((com.facebook.ads.InterstitialAd) adObject, InterstitialAdDisplayer.request);
        } else if (adObject instanceof NativeAd) {
            showNativeAd((NativeAd) adObject, InterstitialAdDisplayer.request);
        } else if (adObject instanceof MoPubInterstitial) {
            showMoPubInterstitial((MoPubInterstitial) adObject, InterstitialAdDisplayer.request);
        } else if(adObject instanceof MaxInterstitialAd){
            showMaxInterstitial((MaxInterstitialAd) adObject, InterstitialAdDisplayer.request);
        }
    }


    public static void showAdmobInterstitial(InterstitialAd ad, OverlayHost request) {
        admobInterstitial = ad;
        admobRequest = request;

        if (admobInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, admobRequest);
            return;
        }
        // setAdListener replaces any earlier listener on this ad with one whose onAdOpened does
        // nothing.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

        });
        admobInterstitial.show();
        // Success is reported as soon as show() is requested; the request passed is the method
        // parameter, the same object stored in admobRequest.
        reportResult(true, request);

    }


    public static void showFacebookInterstitial(com.facebook.ads.InterstitialAd ad, OverlayHost request) {
        facebookInterstitial = ad;
        facebookRequest = request;

        if (facebookInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, facebookRequest);
            return;
        }

        // A Facebook ad that reports itself invalidated is treated as a failure and is never
        // shown.
        if (facebookInterstitial.isAdInvalidated()) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, facebookRequest);
            return;
        }

        // The show configuration is built without setting any options, so the SDK defaults apply.
        facebookInterstitial.show(facebookInterstitial.buildShowAdConfig().build());
        reportResult(true, facebookRequest);

    }


    public static void showMaxInterstitial(MaxInterstitialAd interstitial, OverlayHost request) {
        maxInterstitial = interstitial;
        maxRequest = request;

        if (maxInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, maxRequest);
            return;
        }

        // Every MAX callback is empty, so a later display failure does not change the success
        // already reported below.
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
        });
        maxInterstitial.showAd();
        reportResult(true, maxRequest);

    }


    public static void showMoPubInterstitial(MoPubInterstitial mopubInterstitial, OverlayHost request) {
        moPubInterstitial = mopubInterstitial;
        moPubRequest = request;

        if (moPubInterstitial == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, moPubRequest);
            return;
        }

        // The MoPub callbacks are empty as well, so the outcome is fixed when show() is called,
        // whatever the ad does afterwards.
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

            }
        });

        moPubInterstitial.show();
        reportResult(true, moPubRequest);

    }


    public static void showNativeAd(NativeAd ad, OverlayHost request) {
        nativeAd = ad;
        nativeRequest = request;

        if (nativeAd == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            reportResult(false, nativeRequest);
            return;
        }

        // MoPub native ads are not displayed here; they are handed to NativeAdCache, and success
        // means only that the ad was cached.
        NativeAdCache.cacheAd(nativeAd);
        reportResult(true, nativeRequest);

    }


}
