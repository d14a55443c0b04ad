/*
 * Native-ad counterpart of the interstitial waterfall: tries AdMob, Facebook and MoPub native
 * loaders in queue order, then posts the first loaded ad, or one failure, as a NATIVE work
 * request. startLoading fills pendingNetworks, dispatchQueueHead starts the head's loader and
 * stamps lastLoadTime, and onLoadResult either ends the round or advances to the next network.
 * These fields and this lock are separate from the interstitial loader's, so a native round and an
 * interstitial round run independently.
 */
package com.mireria.speedup.captain.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.MoPubInitializer;
import com.mireria.speedup.captain.ads3.NativeAdManager;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdWaterfallLoader {
    /**
     * Networks still to try for a native ad; the head is the one in flight.
     */
    static List<AdNetwork>pendingNetworks = new ArrayList<>();
    /**
     * Dispatch time of the current head in milliseconds, or 0 when no load is in flight.
     */
    static long lastLoadTime=0;
    /**
     * Key used by each loader to fetch that network's entry from AdRotator.
     */
    static final String configKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

    /**
     * Only ADMOB, FACEBOOK and MOPUB have branches here, and MOPUB maps to the MoPub native
     * loader.
     */
    private static synchronized void dispatchQueueHead(final OverlayHost host)  {
        if(pendingNetworks==null || pendingNetworks.size()<=0) {
            return;
        }
        AdNetwork network = pendingNetworks.get(0);
        if(network==AdNetwork.ADMOB) {
            loadAdMobNative(host);
        } else if(network==AdNetwork.FACEBOOK) {
            loadFacebookNative(host);
        } else if(network==AdNetwork.MOPUB) {
            loadMoPubNative(host);
        }

        // Set after the loader returns, so after a chain of synchronous failures it holds the time
        // of the last dispatch.
        lastLoadTime = System.currentTimeMillis();
    }

    public static void postResult(boolean success, Object adObject, final OverlayHost host)  {
        OverlayController payload = new OverlayController(success, adObject);
        payload.setHost(host);

        ProcessEvent.WorkRequestBuilder builder = new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.NATIVE);
        builder.withPayload(payload);
        EventDispatcher.dispatch(builder.build());
    }

    /**
     * Success clears the queue and posts the ad. Failure removes the head and tries the next
     * network, posting a single failure only when none remain.
     */
    private static void onLoadResult(final boolean success, final Object adObject, final OverlayHost host)  {

        synchronized (NativeAdWaterfallLoader.class) {
            if(success) {
                pendingNetworks.clear();
                lastLoadTime=0;

                postResult(success, adObject, host);
                return;
            }

            if(pendingNetworks.size()>0) {
                pendingNetworks.remove(0);
            }

            lastLoadTime=0;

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
     * Uses the same guard as the interstitial loader: it returns only when the queue is non-empty
     * and its head was dispatched under 10 seconds ago.
     */
    public static void startLoading(final OverlayHost host)  {

        synchronized (NativeAdWaterfallLoader.class) {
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
            List<AdNetwork> netList = CleanPlanner.planFor(StringUtil.decode(""));
            if(netList!=null && netList.size()>0) {
                pendingNetworks.addAll(netList);

                // MOPUB_NATIVE is dropped from the plan because native loading here goes through
                // the MOPUB entry; remove(Object) deletes only the first occurrence.
                pendingNetworks.remove(AdNetwork.MOPUB_NATIVE);
            }
            lastLoadTime = 0 ;
        }

        dispatchQueueHead(host);
    }

    /**
     * Loads an AdMob unified native ad through an AdLoader; the loaded UnifiedNativeAd is posted.
     * As in the interstitial loader, sdkTwoEnabled swaps in a fixed unit id.
     */
    public static void loadAdMobNative(final OverlayHost host)  {

        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.ADMOB.getKey());
        if(ad==null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            onLoadResult(false,null, host);
            return;
        }

        String id = ad.getId();
        String size = ad.getSizeText();

        String realId = AdSwitches.sdkTwoEnabled?StringUtil.decode(""):id;
        AdRequest request = new AdRequest.Builder().build();

        AdLoader adRequest = new AdLoader.Builder(AppInitializer.getApplication(), realId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        onLoadResult(true,unifiedNativeAd, host);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        DebugLog.logVerbose(StringUtil.decode(""));
                        onLoadResult(false,null, host);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(2)
                        .build())
                .build();

        adRequest.loadAd(request);
    }

    /**
     * Loads a Facebook NativeAd. Only onError and onAdLoaded feed the waterfall; media download,
     * click and impression events are ignored.
     */
    public static void loadFacebookNative(final OverlayHost host) {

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

        final com.facebook.ads.NativeAd nativeAd
                = new com.facebook.ads.NativeAd(AppInitializer.getApplication(), id);

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                DebugLog.logVerbose(StringUtil.decode("") + adError.getErrorCode());
                onLoadResult(false,null, host);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                DebugLog.logVerbose(StringUtil.decode(""));

                onLoadResult(true,nativeAd, host);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads a MoPub native ad under the MOPUB key, gated by gateBySecondary and run after SDK
     * init. It differs from the interstitial variant by registering native renderers and not
     * requesting the sponsored asset.
     */
    public static void loadMoPubNative(final OverlayHost host) {
        AdRotator.AdEntry ad = AdRotator.getAd(configKey, AdNetwork.MOPUB.getKey());
        ad = AdSwitches.gateBySecondary(ad);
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
                    public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                        onLoadResult(true,nativeAd, host);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        onLoadResult(false,null, host);
                    }
                });

                NativeAdManager.registerNativeRenderers(moPubNative);

                final EnumSet<RequestParameters.NativeAdAsset> NATIVE_AD_ASSETS = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE);

                final Map<String, Object> localExtras = new HashMap<>();
                // One local extra with value 0 is set on the request, as in the interstitial
                // variant.
                localExtras.put(StringUtil.decode(""), 0);
                RequestParameters requestParams  = new RequestParameters.Builder()
                        .desiredAssets(NATIVE_AD_ASSETS).build();

                moPubNative.setLocalExtras(localExtras);

                moPubNative.makeRequest(requestParams);
            }
        });
    }
}
