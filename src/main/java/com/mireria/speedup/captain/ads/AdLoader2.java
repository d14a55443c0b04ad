/*
 * Loads one banner ad by trying ad networks in turn, moving on to the next network whenever one
 * fails. loadAds fills the static queue networksLeft from CleanPlanner's plan. loadNext then calls
 * the loader for the network at the head of the queue and records the start time in ms. Each
 * loader takes an ad unit from AdRotator, builds that SDK's view and reports the outcome to
 * refreshMainPage. refreshMainPage ends the chain on success, or removes the head and tries the
 * next network; the final result goes to refresh, which dispatches an UPDATE_OVERLAY event. The
 * queue and the timestamp are shared static state guarded by the class lock.
 */
package com.mireria.speedup.captain.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.MoPubInitializer;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib1.StringUtil;

public class AdLoader2 {
    /**
     * Networks still to try; the head is the one currently loading, because it is removed only
     * after it fails.
     */
    static List<AdNetwork> networksLeft = new ArrayList<>();
    /**
     * Start time in milliseconds of the current network's load, or 0 when no load is in flight;
     * loadAds uses it for its 10-second guard.
     */
    static long ms = 0;
    /**
     * Placement id passed to AdRotator for every network lookup, computed once when the class
     * loads.
     */
    final static String placementKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

    /**
     * The head is read but not removed. A network outside the four handled ones starts nothing,
     * and the queue then stays as it is until a later loadAds call more than 10 seconds on clears
     * it.
     */
    private static synchronized void loadNext(OverlayHost overlayHost) {
        if (networksLeft != null && networksLeft.size() > 0) {
            AdNetwork network = networksLeft.get(0);
            if (network == AdNetwork.ADMOB) {
                loadAdmob(overlayHost);
            } else if (network == AdNetwork.FACEBOOK) {
                loadFacebook(overlayHost);
            } else if (network == AdNetwork.MOPUB) {
                loadMopub(overlayHost);
            } else if (network == AdNetwork.APPLOVIN) {
                loadApplovin(overlayHost);
            }
            // This stamp is taken after the loader returns, so when a loader fails at once and
            // recurses into the next network, ms still ends up fresh.
            ms = System.currentTimeMillis();
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel; for example, 25 dp at density 1.5
     * gives 37.5 + 0.5 = 38.
     */
    private static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * Wraps the outcome and the loaded view (null on failure) in an OverlayController and sends it
     * as the payload of an UPDATE_OVERLAY work request; it runs once per chain.
     */
    public static void refresh(boolean adLoadSuccess, Object obj, OverlayHost overlayHost) {
        OverlayController overlayController = new OverlayController(adLoadSuccess, obj);
        overlayController.setHost(overlayHost);
        ProcessEvent.WorkRequestBuilder builder = new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.UPDATE_OVERLAY);
        builder.setPayload(overlayController);
        EventDispatcher.dispatch(builder.build());
    }

    // On success stops the chain; on failure falls back to the next network in the list
    private static void refreshMainPage(boolean adLoadSuccess, Object obj, OverlayHost overlayHost) {
        // This takes the same lock as loadNext and loadAds, so a callback's queue change and its
        // follow-up load cannot interleave with a new loadAds call.
        synchronized (AdLoader2.class) {
            if (adLoadSuccess) {
                networksLeft.clear();
                ms = 0;
                refresh(adLoadSuccess, obj, overlayHost);
            } else {
                // The size check keeps remove(0) from throwing when the queue is already empty.
                if (networksLeft.size() > 0)
                    networksLeft.remove(0);
                ms = 0;
                if (networksLeft.size() > 0) {
                    loadNext(overlayHost);
                } else {
                    networksLeft.clear();
                    refresh(adLoadSuccess, obj, overlayHost);
                }
            }
        }
    }

    public static void loadAds(OverlayHost overlayHost) {
        synchronized (AdLoader2.class) {
            if (networksLeft != null && networksLeft.size() > 0) {
                // a load started less than 10 seconds ago is still in progress
                if (ms != 0 && System.currentTimeMillis() < (ms + 10000)) {
                    return;
                }
                // A queue whose load started more than 10 seconds ago is treated as abandoned and
                // planned again.
                networksLeft.clear();
            }
            // A null or empty plan leaves the queue empty, so loadNext starts nothing and refresh
            // is never called.
            List<AdNetwork> adNetworkList = CleanPlanner.planFor(StringUtil.decode(""));
            if (adNetworkList != null && adNetworkList.size() > 0) {
                networksLeft.addAll(adNetworkList);
                // remove(Object) drops only the first UNSUPPORTED, for example [ADMOB,
                // UNSUPPORTED, MOPUB] becomes [ADMOB, MOPUB]; duplicate networks stay and are
                // tried again.
                networksLeft.remove(AdNetwork.UNSUPPORTED);
            }
            ms = 0;
        }
        // This runs outside the block above, but loadNext takes the class lock itself.
        loadNext(overlayHost);
    }

    public static void loadAdmob(OverlayHost overlayHost) {
        final AdRotator.AdEntry obj = AdRotator.getAd(placementKey, AdNetwork.ADMOB.key());
        // With no entry configured, the network fails at once and the chain moves on within this
        // same call.
        if (obj == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            refreshMainPage(false, null, overlayHost);
            return;
        }

        final String adId = obj.getId();
        final String adSize = obj.getSizeText();

        String pid = adId;
        // When this switch is set, the rotated id is replaced by a fixed id.
        if (AdSwitches.DISABLE_REQUEST_ANDMOB_TESTI)
            pid = StringUtil.decode("");

        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(AppInitializer.getApplication());
        // Unknown size text falls back to AdSize.BANNER.
        AdSize adSize1 = AdLoader2.admobSize(adSize);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                DebugLog.logVerbose(StringUtil.decode(""));
                refreshMainPage(false, null, overlayHost);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DebugLog.logVerbose(StringUtil.decode(""));

                // The loaded AdView itself becomes the payload passed on to the overlay.
                refreshMainPage(true, adView, overlayHost);
            }
        };

        adView.setAdUnitId(pid);
        adView.setAdSize(adSize1);
        adView.setAdListener(adListener);

        adView.loadAd(adRequest);
    }

    public static void loadFacebook(final OverlayHost overlayHost) {
        final AdRotator.AdEntry obj = AdRotator.getAd(placementKey, AdNetwork.FACEBOOK.key());
        if (obj == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            refreshMainPage(false, null, overlayHost);
            return;
        }

        // Turns on the SDK's debug-build setting only when RESET_FB is set.
        if (AdSwitches.RESET_FB) AdSettings.setDebugBuild(true);

        String adId = obj.getId();

        String adSize = obj.getSizeText();

        final com.facebook.ads.AdSize fbAdSize = AdLoader2.facebookSize(adSize);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(AppInitializer.getApplication(), adId, fbAdSize);

        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                DebugLog.logVerbose(StringUtil.decode("") + adError.getErrorCode());

                refreshMainPage(false, null, overlayHost);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                DebugLog.logVerbose(StringUtil.decode(""));

                refreshMainPage(true, adView, overlayHost);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        };

        // Here the listener is attached through the load config rather than a setter.
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    public static void loadApplovin(final OverlayHost overlayHost) {
        AdRotator.AdEntry entry = AdRotator.getAd(placementKey, AdNetwork.APPLOVIN.key());
        // The rotated entry goes through pickPrimary, and a null result counts as a failure of
        // this network.
        entry = AdSwitches.pickPrimary(entry);
        if (entry == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            refreshMainPage(false, null, overlayHost);
            return;
        }

        final String alId = entry.getId();
        // MaxAdView is built from the current activity, so if no activity is tracked, this network
        // counts as failed.
        if (ActivityTracker.getCurrentActivity() == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            refreshMainPage(false, null, overlayHost);
            return;
        }
        final MaxAdView adView = new MaxAdView(alId, ActivityTracker.getCurrentActivity());
        // Full width, fixed at 80 dp high and converted to pixels; loadMopub uses the same size.
        adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdLoader2.dpToPx(AppInitializer.getApplication(), 80)));
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                DebugLog.logVerbose(StringUtil.decode(""));
                refreshMainPage(true, adView, overlayHost);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, int i) {
                DebugLog.logVerbose(StringUtil.decode("") + i);
                refreshMainPage(false, null, overlayHost);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int i) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        adView.loadAd();
    }

    public static void loadMopub(final OverlayHost overlayHost) {
        AdRotator.AdEntry entry = AdRotator.getAd(placementKey, AdNetwork.MOPUB.key());
        // Same gate as loadApplovin, but through pickSecondary.
        entry = AdSwitches.pickSecondary(entry);
        if (entry == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            refreshMainPage(false, null, overlayHost);
            return;
        }

        final String adId = entry.getId();

        // the banner is created only once the MoPub SDK is initialized
        MoPubInitializer.InitCallback initCallback = new MoPubInitializer.InitCallback() {
            @Override
            public void onComplete() {
                final MoPubView moPubView;
                moPubView = new MoPubView(AppInitializer.getApplication());
                moPubView.setAdUnitId(adId);
                moPubView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdLoader2.dpToPx(AppInitializer.getApplication(), 80)));

                moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override
                    public void onBannerLoaded(MoPubView banner) {
                        DebugLog.logVerbose(StringUtil.decode(""));
                        refreshMainPage(true, moPubView, overlayHost);
                    }

                    @Override
                    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                        DebugLog.logVerbose(StringUtil.decode("") + errorCode);
                        refreshMainPage(false, null, overlayHost);
                    }

                    @Override
                    public void onBannerClicked(MoPubView banner) {

                    }

                    @Override
                    public void onBannerExpanded(MoPubView banner) {

                    }

                    @Override
                    public void onBannerCollapsed(MoPubView banner) {

                    }
                });
                moPubView.loadAd();
            }
        };
        // If onComplete is never invoked, neither banner callback runs, and the chain stays on
        // MoPub until the 10-second guard in loadAds lets a new plan start.
        MoPubInitializer.initialize(adId, initCallback);
    }

    /**
     * Maps size text in two steps. The hash switch, confirmed by equals, picks an index, which
     * starts at 65535 to mean no match. Indexes 0 and 1 both give BANNER_HEIGHT_50, so only index
     * 2 gives RECTANGLE_HEIGHT_250. adSize must be non-null because hashCode is called on it.
     */
    private static com.facebook.ads.AdSize facebookSize(String adSize) {
        char c = 65535;
        switch (adSize.hashCode()) {
            case -1396342996:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 0;
                    break;
                }
                break;
            case -1078030475:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 2;
                    break;
                }
                break;
            case -793214366:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
                return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            case 2:
                return com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
            default:
                return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        }
    }

    /**
     * Uses the same three hash cases as facebookSize, mapping index 0 to BANNER, 1 to SMART_BANNER
     * and 2 to MEDIUM_RECTANGLE; anything else gives BANNER.
     */
    private static AdSize admobSize(String adSize) {
        char c = 65535;
        switch (adSize.hashCode()) {
            case -1396342996:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 0;
                    break;
                }
                break;
            case -1078030475:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 2;
                    break;
                }
                break;
            case -793214366:
                if (adSize.equals(StringUtil.decode(""))) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return AdSize.BANNER;
            case 1:
                return AdSize.SMART_BANNER;
            case 2:
                return AdSize.MEDIUM_RECTANGLE;
            default:
                return AdSize.BANNER;
        }
    }
}
