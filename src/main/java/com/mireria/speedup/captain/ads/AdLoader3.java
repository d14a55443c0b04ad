/*
 * Loads one app-open or interstitial ad by trying a queue of ad networks in order until one
 * succeeds. loadAds fills the shared static queue from CleanPlanner's plan and starts the first
 * network. Each network loader looks up an ad unit entry from AdRotator, starts an asynchronous
 * SDK load, and reports back through finishLoad. finishLoad either ends the round or drops the
 * head and tries the next network. A round ends with one AD_RESULT event from notifyResult, sent
 * when a load succeeds or the queue runs out, and the queue and lastLoadTime are shared statics
 * guarded by the class lock.
 */
package com.mireria.speedup.captain.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.MoPubInitializer;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.List;

public class AdLoader3 {
    /**
     * Networks still to try in the current round; the head is the one being loaded, and the list
     * is emptied when a round ends.
     */
    static List<AdNetwork> pendingAdTypes = new ArrayList<AdNetwork>();
    /**
     * Time the head network's load was started, or 0 between rounds; loadAds uses it to decide
     * whether a non-empty queue is still active.
     */
    static long lastLoadTime = 0;
    /**
     * Key passed to AdRotator.getAd by every loader, resolved once when the class is initialised.
     */
    static final String storageKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

    /**
     * Starts the loader that matches the head of the queue and does nothing on an empty queue. A
     * head that matches none of the four branches starts no load and only has lastLoadTime set.
     */
    private static synchronized void loadNextAd(final OverlayHost host) {
        if(pendingAdTypes==null || pendingAdTypes.size()<=0) return;
        AdNetwork adType=pendingAdTypes.get(0);
        if(adType== AdNetwork.APP_OPEN){
            loadAppOpenAd(host);
        }
        else if(adType==AdNetwork.FACEBOOK_INTERSTITIAL){
            loadInterstitialAd(host);
        }

        else if(adType==AdNetwork.MOPUB_INTERSTITIAL){
            loadMoPubInterstitialAd(host);
        }
        else if(adType==AdNetwork.MAX_INTERSTITIAL){
           loadMaxInterstitialAd(host);}
        // Stamped after the loader returns because SDK loads complete later on their own
        // callbacks.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Wraps the outcome in an OverlayController bound to the host and posts it as an AD_RESULT
     * work event; adObject is the loaded SDK ad on success and null on failure.
     */
    public static void notifyResult(boolean success,Object adObject,OverlayHost host){
        OverlayController controller=new OverlayController(success,adObject);
        controller.setHost(host);

        ProcessEvent.WorkRequestBuilder bd=new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.AD_RESULT);
        bd.setPayload(controller);
        EventDispatcher.dispatch(bd.build());
    }

    /**
     * Single completion point for all four loaders. For example, with queue [APP_OPEN,
     * MAX_INTERSTITIAL], an app-open failure leaves [MAX_INTERSTITIAL] and starts the MAX load. If
     * that also fails, the queue is empty and one failure result is reported.
     */
    private static void finishLoad(boolean success,Object adObject,OverlayHost host) {
        // Same lock as loadAds and loadNextAd, since SDK callbacks can arrive on other threads
        // while a new round is being set up.
        synchronized(AdLoader3.class) {
            if(success){
                pendingAdTypes.clear();
                lastLoadTime=0;

                notifyResult(success,adObject,host);

            }
            else {
                // On failure, try the next network in the queue before reporting.
                if(pendingAdTypes.size()>0)pendingAdTypes.remove(0);
                lastLoadTime=0;

                // loadNextAd locks the same class monitor, and Java monitors are reentrant, so
                // this nested call does not block.
                if (pendingAdTypes.size() > 0) loadNextAd(host);
                else{
                    pendingAdTypes.clear();
                    notifyResult(success,adObject,host);
                }
            }
        }
    }

   /**
    * Starts a new round unless one is in progress. If the head began loading at t=0, calls up to
    * t=10000 ms return without effect. A call at t=10001 discards the old queue and replans.
    */
   public static void loadAds(final OverlayHost host) {
        synchronized(AdLoader3.class){
            if (pendingAdTypes != null && pendingAdTypes.size() > 0) {
                // A round started less than 10 seconds ago is still running.
                if (lastLoadTime != 0 && System.currentTimeMillis() < lastLoadTime + 10000) return;
                else pendingAdTypes.clear();
            }

            // Plan order becomes the order in which networks are tried.
            List<AdNetwork> displays=CleanPlanner.planFor(StringUtil.decode(""));

            if(displays!=null && displays.size()>0) {
                pendingAdTypes.addAll(displays);
                // List.remove(Object) drops only the first EXCLUDED entry.
                pendingAdTypes.remove(AdNetwork.EXCLUDED);
            }
            lastLoadTime = 0;
        }
        // Called outside the synchronized block; loadNextAd takes the lock itself. An empty plan
        // starts nothing and reports no result.
        loadNextAd(host);
    }


    /**
     * Loads a Google Mobile Ads app-open ad in portrait against the application context; a missing
     * entry counts as a failure so the queue moves on.
     */
    public static void loadAppOpenAd(final OverlayHost host){
        AdRotator.AdEntry entry = AdRotator.getAd(storageKey, AdNetwork.APP_OPEN.getKey());
        if(entry==null){
            DebugLog.logVerbose(StringUtil.decode(""));
            finishLoad(false, null,host);
            return;
        }

        String adUnitId=entry.getId();
        entry.getSizeText();


        // When sdkTwoEnabled is set, the configured unit id is replaced by a fixed decoded one.
        if(AdSwitches.sdkTwoEnabled)adUnitId=StringUtil.decode("");

        AdRequest request = new AdRequest.Builder().build();


        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        finishLoad(true, appOpenAd,host);
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        finishLoad(false,null,host);
                    }
                };
        AppOpenAd.load(AppInitializer.getApplication(), adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Loads an Audience Network interstitial with the application context. Only onAdLoaded and
     * onError affect the round; the display and click callbacks are empty.
     */
    public static void loadInterstitialAd(final OverlayHost host){
        AdRotator.AdEntry entry = AdRotator.getAd(storageKey, AdNetwork.FACEBOOK_INTERSTITIAL.getKey());
        if(entry==null){
            DebugLog.logVerbose(StringUtil.decode(""));
            finishLoad(false, null,host);
            return;
        }

        // Puts the Audience Network SDK into debug-build mode when sdkOneEnabled is set.
        if(AdSwitches.sdkOneEnabled)AdSettings.setDebugBuild(true);

        String adUnitId=entry.getId();
        final InterstitialAd interstitialAd = new InterstitialAd(AppInitializer.getApplication(), adUnitId);
        InterstitialAdListener adListener=new InterstitialAdListener(){
            @Override
            public void onAdLoaded(Ad ad) {
                DebugLog.logVerbose(StringUtil.decode(""));
                finishLoad(true,interstitialAd,host);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The SDK error code is appended to the log text.
                DebugLog.logVerbose(StringUtil.decode("")+adError.getErrorCode());
                finishLoad(false,null,host);
            }

            @Override
            public void onLoggingImpression(Ad ad) {}

            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {}
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }
    /**
     * Loads an AppLovin MAX interstitial. The rotator entry first passes through
     * applyPrimarySwitch, and a null result is treated as a failure.
     */
    public static void loadMaxInterstitialAd(final OverlayHost host){
        AdRotator.AdEntry entry = AdSwitches.applyPrimarySwitch(AdRotator.getAd(storageKey, AdNetwork.MAX_INTERSTITIAL.getKey()));
        if(entry==null){
            DebugLog.logVerbose(StringUtil.decode(""));
            finishLoad(false, null,host);
            return;
        }

        String adUnitId=entry.getId();
        entry.getSizeText();

        // MAX needs a current activity, so without one the network fails at once and the next one
        // is tried.
        if (ActivityTracker.getCurrentActivity() == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            finishLoad(false, null,host);
            return;
        }

        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, ActivityTracker.getCurrentActivity());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                DebugLog.logVerbose(StringUtil.decode(""));
                finishLoad(true,interstitialAd,host);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                DebugLog.logVerbose(StringUtil.decode("")+errorCode);
                finishLoad(false,null,host);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {


            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int error) {


            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }
        });

        interstitialAd.loadAd();
    }



    /**
     * Loads a MoPub interstitial after initialising the SDK with the chosen unit id. The entry
     * passes through applySecondarySwitch, and a null result is treated as a failure.
     */
    public static void loadMoPubInterstitialAd(final OverlayHost host){
        AdRotator.AdEntry entry = AdSwitches.applySecondarySwitch(AdRotator.getAd(storageKey, AdNetwork.MOPUB_INTERSTITIAL.getKey()));
        if(entry==null){
            DebugLog.logVerbose(StringUtil.decode(""));
            finishLoad(false, null,host);
            return;
        }

        final String adUnitId=entry.getId();
        entry.getSizeText();

        MoPubInitializer.initialize(adUnitId, new MoPubInitializer.InitCallback() {
            @Override
            public void onComplete() {
                // The activity is checked when initialisation completes rather than when the load
                // was requested.
                if (ActivityTracker.getCurrentActivity() == null) {
                    DebugLog.logVerbose(StringUtil.decode(""));
                    finishLoad(false, null,host);
                    return;
                }

                final MoPubInterstitial interstitialAd = new MoPubInterstitial(ActivityTracker.getCurrentActivity(), adUnitId);
                interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        finishLoad(true, moPubInterstitial,host);
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                        DebugLog.logVerbose(StringUtil.decode("")+moPubErrorCode);
                        finishLoad(false,null,host);
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {}

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {}

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {}
                });

                interstitialAd.load();
            }
        });
    }
}
