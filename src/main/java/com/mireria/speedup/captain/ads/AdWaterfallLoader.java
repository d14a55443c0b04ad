/*
 * Loads one interstitial ad by trying ad networks in order until one succeeds, then posts the
 * outcome as an INTERSTITIAL work request that carries an OverlayController. startLoading fills
 * the static pendingNetworks queue from CleanPlanner and calls dispatchQueueHead, which starts the
 * loader for the network at the head of the queue and stamps lastLoadTime. Every loader ends in
 * onLoadResult, either directly or through an SDK callback. On success onLoadResult clears the
 * queue and posts the ad. On failure it drops the head and dispatches the next network, or posts a
 * single failure once the queue is empty. The queue and the timestamp are class-wide state guarded
 * by the class lock.
 */
package com.mireria.speedup.captain.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.MoPubInitializer;
import com.mireria.speedup.captain.ads3.NativeAdManager;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdWaterfallLoader {
    /**
     * Networks still to try, head first; index 0 is the one currently loading. It is emptied on
     * success, when every network has failed, and when startLoading begins a new round.
     */
    static List<AdNetwork>pendingNetworks = new ArrayList<>();
    /**
     * Time in milliseconds at which the current head network was dispatched, or 0 when no load is
     * in flight; startLoading uses it to tell a live round from a stale one.
     */
    static long lastLoadTime=0;

    /**
     * Key passed to AdRotator.getAd by every loader to look up that network's entry (id and size).
     */
    static final String configKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

    /**
     * Picks the loader for the queue head. A value that matches none of the five branches starts
     * no load but still gets a timestamp. Being a synchronized static method, it takes the same
     * class lock as onLoadResult and startLoading.
     */
    private static synchronized void dispatchQueueHead(final OverlayHost host)  {
        if(pendingNetworks==null || pendingNetworks.size()<=0) {
            return;
        }
        AdNetwork network = pendingNetworks.get(0);
        if(network==AdNetwork.ADMOB) {
            loadAdMobInterstitial(host);
        } else if(network==AdNetwork.FACEBOOK) {
            loadFacebookInterstitial(host);
        } else if(network==AdNetwork.MOPUB_NATIVE) {
            loadMoPubNative(host);
        } else if(network==AdNetwork.MOPUB) {
            loadMoPubInterstitial(host);
        } else if(network==AdNetwork.APPLOVIN) {
            loadAppLovinInterstitial(host);
        }

        // Stamped only after the loader call returns. A loader that fails synchronously has
        // already run onLoadResult, which resets the time and may dispatch the next network, so
        // the value recorded here belongs to whatever load is then in flight.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Wraps the result and the requesting host in an OverlayController and hands it to
     * EventDispatcher as an INTERSTITIAL work request; on failure adObject is null.
     */
    public static void postResult(boolean success, Object adObject, final OverlayHost host)  {
        OverlayController payload = new OverlayController(success, adObject);
        payload.setHost(host);

        ProcessEvent.WorkRequestBuilder builder = new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.INTERSTITIAL);
        builder.withPayload(payload);
        EventDispatcher.dispatch(builder.build());
    }

    /**
     * Single funnel for every loader outcome, whether it comes from an SDK callback or from an
     * early failure return. Holding the class lock keeps queue edits from interleaving with
     * startLoading or with another callback.
     */
    private static void onLoadResult(final boolean success, final Object adObject, final OverlayHost host)  {

        synchronized (AdWaterfallLoader.class) {
            if(success) {
                // A win ends the round, so the remaining networks are discarded and no further
                // loads start.
                pendingNetworks.clear();
                lastLoadTime=0;

                postResult(success, adObject, host);
                return;
            }

            // Removes the network that just failed; the size check keeps remove(0) from throwing
            // when the queue is already empty.
            if(pendingNetworks.size()>0) {
                pendingNetworks.remove(0);
            }

            lastLoadTime=0;

            // Example: with the queue [ADMOB, FACEBOOK], an ADMOB failure leaves [FACEBOOK], which
            // is dispatched. If FACEBOOK also fails, the queue is empty and one failure result is
            // posted.
            if(pendingNetworks.size()>0) {
                dispatchQueueHead(host);
            } else {
                //all networks in the queue failed
                pendingNetworks.clear();
                postResult(success, adObject, host);
            }
        }
    }

    /**
     * Returns without doing anything only when the queue is non-empty and lastLoadTime was stamped
     * less than 10 seconds ago. Otherwise any old queue, including one whose timestamp is 0, is
     * dropped and rebuilt from CleanPlanner, and its head is dispatched.
     */
    public static void startLoading(final OverlayHost host)  {

        synchronized (AdWaterfallLoader.class) {
            if(pendingNetworks!=null && pendingNetworks.size()>0) {
                if(lastLoadTime!=0) {
                    long now = System.currentTimeMillis();

                    //still in processing...
                    if(now<lastLoadTime+10*1000) {
                        return;
                    }
                }

                pendingNetworks.clear();
            }
            // A null or empty plan leaves the queue empty, so dispatchQueueHead returns at once
            // and no result is posted for this call.
            List<AdNetwork> netList = CleanPlanner.planFor(StringUtil.decode(""));
            if(netList!=null && netList.size()>0) {
                pendingNetworks.addAll(netList);
            }
            lastLoadTime = 0 ;
        }

        // Called outside the synchronized block; dispatchQueueHead takes the class lock itself.
        dispatchQueueHead(host);
    }

    /**
     * Every loader has the same shape. It looks up the network's entry, reports failure at once if
     * there is none, and otherwise starts an async SDK load whose callbacks report back through
     * onLoadResult. Here an AdMob InterstitialAd is built on the application context, and the
     * loaded InterstitialAd becomes the posted ad object.
     */
    public static void loadAdMobInterstitial(final OverlayHost host)  {

        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.ADMOB.getKey());
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        String id = ad.getId();
        String size = ad.getSizeText();

        // When AdSwitches.sdkTwoEnabled is set, a fixed unit id replaces the configured one.
        String realId = AdSwitches.sdkTwoEnabled? StringUtil.decode(""):id;
        AdRequest request = new AdRequest.Builder().build();

        final InterstitialAd interstitialAd = new InterstitialAd(AppInitializer.getApplication());

        interstitialAd.setAdUnitId(realId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                DebugLog.logVerbose(StringUtil.decode(""));
                onLoadResult(false,null, host);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                DebugLog.logVerbose(StringUtil.decode(""));
                onLoadResult(true,interstitialAd, host);
            }
        });

        interstitialAd.loadAd(request);
    }

    /**
     * Loads a Facebook Audience Network interstitial. When AdSwitches.sdkOneEnabled is set, the
     * SDK is put into debug-build mode before the load starts.
     */
    public static void loadFacebookInterstitial(final OverlayHost host) {

        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.FACEBOOK.getKey());
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        if(AdSwitches.sdkOneEnabled) {
            AdSettings.setDebugBuild(true);
        }

        String id = ad.getId();

        final com.facebook.ads.InterstitialAd interstitialAd
                = new com.facebook.ads.InterstitialAd(AppInitializer.getApplication(), id);

        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                DebugLog.logVerbose(StringUtil.decode("") + adError.getErrorCode());
                // Only onError and onAdLoaded feed the waterfall; display, dismiss, click and
                // impression events are ignored here.
                onLoadResult(false,null, host);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                DebugLog.logVerbose(StringUtil.decode(""));

                onLoadResult(true,interstitialAd, host);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads an AppLovin MAX interstitial. The entry must also pass AdSwitches.gateByPrimary. MAX
     * is given the current Activity, so when there is none this network fails and the waterfall
     * moves on.
     */
    public static void loadAppLovinInterstitial(final OverlayHost host) {
        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.APPLOVIN.getKey());
        ad = AdSwitches.gateByPrimary(ad);
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        String id = ad.getId();

        String size = ad.getSizeText();

        if(ActivityTracker.getCurrentActivity()==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(id, ActivityTracker.getCurrentActivity());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                DebugLog.logVerbose(StringUtil.decode(""));
                onLoadResult(true,interstitialAd, host);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int i) {

            }

            // Only a load failure advances the waterfall; a display failure after a successful
            // load never reaches onLoadResult.
            @Override
            public void onAdLoadFailed(String s, int i) {
                DebugLog.logVerbose(StringUtil.decode("") + i);
                onLoadResult(false,null, host);
            }
        });

        interstitialAd.loadAd();
    }


    /**
     * Loads a MoPub interstitial; the entry must pass AdSwitches.gateBySecondary. The SDK is first
     * initialized with the unit id, and the Activity check and the load run only inside the init
     * callback, so even the missing-Activity failure is reported asynchronously.
     */
    public static void loadMoPubInterstitial(final OverlayHost host) {
        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.MOPUB.getKey());

        ad = AdSwitches.gateBySecondary(ad);
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        String id = ad.getId();

        String size = ad.getSizeText();

        MoPubInitializer.initialize(id, new MoPubInitializer.InitCallback() {
            @Override
            public void onComplete() {
                if(ActivityTracker.getCurrentActivity()==null) {
                    DebugLog.logVerbose(StringUtil.decode(""));
                    onLoadResult(false,null, host);
                    return;
                }

                final MoPubInterstitial interstitialAd = new MoPubInterstitial(ActivityTracker.getCurrentActivity(), id);
                interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        onLoadResult(true,interstitial, host);
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode moPubErrorCode) {
                        DebugLog.logVerbose(StringUtil.decode("") + moPubErrorCode);
                        onLoadResult(false,null, host);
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
                interstitialAd.load();
            }
        });
    }

    /**
     * Loads a MoPub native ad for the interstitial slot. After init, a MoPubNative with
     * NativeAdManager's interstitial renderers requests sponsored, title, text, call-to-action,
     * main image and icon assets, and the loaded NativeAd is posted.
     */
    public static void loadMoPubNative(final OverlayHost host) {
        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.MOPUB_NATIVE.getKey());
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        String id = ad.getId();

        MoPubInitializer.initialize(id, new MoPubInitializer.InitCallback() {
            @Override
            public void onComplete() {
                MoPubNative moPubNative = new MoPubNative(AppInitializer.getApplication(), id, new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        onLoadResult(true,nativeAd, host);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        onLoadResult(false,null, host);
                    }
                });

                NativeAdManager.registerInterRenderers(moPubNative);

                final EnumSet<RequestParameters.NativeAdAsset> NATIVE_AD_ASSETS = EnumSet.of(
                        RequestParameters.NativeAdAsset.SPONSORED, RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE);

                final Map<String, Object> localExtras = new HashMap<>();
                // A single local extra with value 0 is attached to the request.
                localExtras.put(StringUtil.decode(""), 0);
                RequestParameters requestParams  = new RequestParameters.Builder()
                        .desiredAssets(NATIVE_AD_ASSETS).build();

                moPubNative.setLocalExtras(localExtras);

                moPubNative.makeRequest(requestParams);
            }
        });
    }
}
