/*
 * Loads one interstitial ad by trying a queue of ad networks one after another until one succeeds.
 * loadAds fills the shared pendingNetworks queue from CleanPlanner and calls loadNextNetwork,
 * which starts the loader for the network at the head of the queue. Each loader's SDK callback
 * ends in onLoadResult. A success clears the queue, stores the ad in ConsentStore under the AD
 * purpose and schedules a content update. A failure drops the head and tries the next network, and
 * only an emptied queue posts the failure through reportResult; lastLoadTime and retryIntervalMs
 * limit how often a new round may start.
 */
package com.mireria.speedup.captain.ads;

import android.app.Activity;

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
import com.mireria.speedup.captain.config.SettingsStore;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.device.util.UiScheduler;
import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.MoPubInitializer;
import com.mireria.speedup.captain.ads3.NativeAdManager;
import com.mireria.speedup.captain.consent.store.ConsentStore;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib.run.install.ContentWxyActivity;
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

public class InterstitialLoader {

	/**
	 * Queue of networks still to try; index 0 is the one currently loading. loadAds,
	 * loadNextNetwork and onLoadResult change it only while holding the class lock.
	 */
	static final List<AdNetwork> pendingNetworks = new ArrayList<>();
	/**
	 * Start time of the current round, or 0 when none is running; loadAds refuses a new round
	 * while this is nonzero and younger than retryIntervalMs.
	 */
	static long lastLoadTime = 0L;
	/**
	 * Throttle window in milliseconds, 10 seconds until the first loadAds call overwrites it from
	 * settings.
	 */
	static long retryIntervalMs = 1000L * 10;
	/**
	 * Lookup key passed to every AdRotator.getAd call in this class to find the configured ad unit
	 * entries.
	 */
	static final String configKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

	/**
	 * Starts the head network's load without removing it from the queue; onLoadResult removes the
	 * head only after that network reports failure. An empty queue starts nothing.
	 */
	private static synchronized void loadNextNetwork() {
		if (pendingNetworks != null && pendingNetworks.size() > 0) {
			AdNetwork adNetwork = pendingNetworks.get(0);
			if (adNetwork == AdNetwork.ADMOB) {
				loadAdMobInterstitial();
			} else if (adNetwork == AdNetwork.FACEBOOK) {
				loadFacebookInterstitial();
			} else if (adNetwork == AdNetwork.MOPUB_NATIVE) {
				loadMoPubNative();
			} else if (adNetwork == AdNetwork.MOPUB) {
				loadMoPubInterstitial();
			} else if (adNetwork == AdNetwork.APPLOVIN) {
				loadAppLovinInterstitial();
			}
		}
	}

	/**
	 * Shared completion point for every network attempt; a success needs a non-null ad object.
	 * Example: queue [ADMOB, FACEBOOK] and AdMob fails, so the head is removed, the queue becomes
	 * [FACEBOOK] and Facebook starts; if it fails too, the queue is empty and the failure is
	 * reported.
	 */
	private static void onLoadResult(boolean success, Object object) {
		synchronized (InterstitialLoader.class) {
			if (success && object != null) {
				pendingNetworks.clear();
				scheduleContentUpdate();
				// loadAds checks isGranted for this same purpose and returns early, so a stored ad
				// stops further load rounds.
				ConsentStore.set(ConsentStore.Purpose.AD, object);
				// Resetting to 0 lifts the throttle, so the next loadAds is not held back by this
				// round's start time.
				lastLoadTime = 0;
			} else {
				// Guard keeps remove(0) from throwing IndexOutOfBoundsException if the queue was
				// already emptied, for example by a new loadAds round.
				if (pendingNetworks.size() > 0) {
					pendingNetworks.remove(0);
				}
				if (pendingNetworks.size() > 0) {
					// Still inside the class lock; loadNextNetwork synchronizes on the same class,
					// which works because Java monitors are reentrant.
					loadNextNetwork();
				} else {
					pendingNetworks.clear();
					scheduleContentUpdate();
					// In this method only an exhausted queue reaches reportResult; a success is
					// handed over through ConsentStore instead.
					reportResult(success, object);
					lastLoadTime = 0;
				}
			}
		}
	}

	/**
	 * Starts a new round unless an ad is already stored or the last round began less than
	 * retryIntervalMs ago. Example: a setting of 30 gives 30000 ms, so a call 12 s after the last
	 * start returns without loading.
	 */
	public static void loadAds(OverlayHost host) {
		// Read before taking the lock, so the interval is refreshed even when the call then
		// returns early.
		retryIntervalMs = 1000L * SettingsStore.getInstance(AppInitializer.getApplication()).readIntervalSeconds();
		synchronized (InterstitialLoader.class) {
			if (ConsentStore.isGranted(ConsentStore.Purpose.AD)) {
				return;
			}
			if (lastLoadTime != 0
					&& System.currentTimeMillis() < lastLoadTime + retryIntervalMs) {
				return;
			}
			if (pendingNetworks != null && pendingNetworks.size() > 0) {
				pendingNetworks.clear();
			}
			// The plan depends on host.visible; a null or empty plan leaves the queue empty, and
			// loadNextNetwork then does nothing.
			List<AdNetwork> adNetworks = CleanPlanner.planForKind(StringUtil.decode(""), host.visible);
			if (adNetworks != null && adNetworks.size() > 0) {
				pendingNetworks.addAll(adNetworks);
			}
			// 更新最后加载广告时间
			lastLoadTime = System.currentTimeMillis();
		}
		// Called after releasing the lock; loadNextNetwork takes the lock again itself.
		loadNextNetwork();
	}

	/**
	 * A missing ad unit entry counts as a failure so the queue moves on to the next network;
	 * otherwise both listener outcomes feed onLoadResult.
	 */
	public static void loadAdMobInterstitial() {
		// 读取广告ID
		AdRotator.AdEntry entry = AdRotator.getAd(configKey, AdNetwork.ADMOB.getKey());
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}
		String adId = entry.getId();
		entry.getSizeText();
		// When sdkTwoEnabled is set, the configured id is replaced by a fixed decoded id.
		if (AdSwitches.sdkTwoEnabled) {
			adId = StringUtil.decode("");
		}
		AdRequest request = new AdRequest.Builder().build();

		// Built on the application context, so unlike the AppLovin and MoPub loaders it needs no
		// current activity.
		InterstitialAd interstitialAd = new InterstitialAd(AppInitializer.getApplication());
		interstitialAd.setAdUnitId(adId);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(false, null);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(true, interstitialAd);
			}
		});
		interstitialAd.loadAd(request);
	}

	public static void loadFacebookInterstitial() {
		// 读取广告ID
		AdRotator.AdEntry entry = AdRotator.getAd(configKey, AdNetwork.FACEBOOK.getKey());
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}
		if (AdSwitches.sdkOneEnabled) {
			// sdkOneEnabled switches the SDK into debug-build mode before the ad is created.
			AdSettings.setDebugBuild(true);
		}

		String adId = entry.getId();
		com.facebook.ads.InterstitialAd  interstitialAd = new com.facebook.ads.InterstitialAd (AppInitializer.getApplication(), adId);
		// Only onAdLoaded and onError reach onLoadResult; the display and click callbacks do
		// nothing.
		InterstitialAdListener adListener = new InterstitialAdListener () {
			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(true, interstitialAd);
			}

			@Override
			public void onError(Ad ad, AdError error) {
				DebugLog.logVerbose(StringUtil.decode("") + error.getErrorCode());
				onLoadResult(false, null);
			}
		};
		interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
	}

	/**
	 * The entry passes through AdSwitches.pickPrimary first. A null result, or no current
	 * activity, is reported as a failure so the queue keeps moving.
	 */
	public static void loadAppLovinInterstitial() {
		// 读取广告ID
		AdRotator.AdEntry entry = AdSwitches.pickPrimary(AdRotator.getAd(configKey, AdNetwork.APPLOVIN.getKey()));
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}

		final String adId = entry.getId();
		entry.getSizeText();
		Activity activity = ActivityTracker.getCurrentActivity();
		if (activity == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}
		// MaxInterstitialAd is created with an Activity, hence the activity check above.
		final MaxInterstitialAd  interstitialAd = new MaxInterstitialAd (adId, activity);
		interstitialAd.setListener(new MaxAdListener() {
			@Override
			public void onAdLoaded(MaxAd ad) {
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(true, interstitialAd);
			}

			@Override
			public void onAdLoadFailed(final String adUnitId, final int errorCode) {
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(false, null);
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
			public void onAdDisplayFailed(MaxAd ad, int errorCode) {
			}
		});

		interstitialAd.loadAd();
	}


	/**
	 * Waits for MoPubInitializer to finish before creating the ad; a missing entry fails at once
	 * without starting initialization.
	 */
	public static void loadMoPubInterstitial() {
		// One-element array so the anonymous callback can read the id.
		final String[] adId = new String[1];
		// 读取广告ID
		AdRotator.AdEntry entry = AdSwitches.pickSecondary(AdRotator.getAd(configKey, AdNetwork.MOPUB.getKey()));
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}
		adId[0] = entry.getId();
		entry.getSizeText();
		MoPubInitializer.initialize(adId[0], new MoPubInitializer.InitCallback() {
			@Override
			public void onComplete() {
				// The activity is looked up when initialization completes, not when this method
				// was called; none at that point counts as a failure.
				Activity activity = ActivityTracker.getCurrentActivity();
				if (activity == null) {
					DebugLog.logVerbose(StringUtil.decode(""));
					onLoadResult(false, null);
					return;
				}

				MoPubInterstitial interstitialAd = new MoPubInterstitial(activity, adId[0]);
				interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
					@Override
					public void onInterstitialLoaded(MoPubInterstitial interstitial) {
						DebugLog.logVerbose(StringUtil.decode(""));
						onLoadResult(true, interstitial);
					}

					@Override
					public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
						DebugLog.logVerbose(StringUtil.decode(""));
						onLoadResult(false, null);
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
	 * Loads a native ad for the interstitial slot, after MoPub initialization, using the
	 * interstitial renderers from NativeAdManager. Both outcomes feed onLoadResult without
	 * logging.
	 */
	public static void loadMoPubNative() {
		AdRotator.AdEntry entry = AdRotator.getAd(configKey, AdNetwork.MOPUB_NATIVE.getKey());
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null);
			return;
		}

		final String adId = entry.getId();
		MoPubInitializer.initialize(adId, new MoPubInitializer.InitCallback() {
			@Override
			public void onComplete() {
				MoPubNative moPubNative = new MoPubNative(AppInitializer.getApplication(), adId, new MoPubNative.MoPubNativeNetworkListener() {
					@Override
					public void onNativeLoad(NativeAd nativeAd) {
						onLoadResult(true, nativeAd);
					}

					@Override
					public void onNativeFail(NativeErrorCode errorCode) {
						onLoadResult(false, null);
					}
				});

				NativeAdManager.registerInterRenderers(moPubNative);

				// Requests six assets, SPONSORED included, which the native loader in
				// NativeAdLoader does not ask for.
				EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
						RequestParameters.NativeAdAsset.SPONSORED,
						RequestParameters.NativeAdAsset.TITLE,
						RequestParameters.NativeAdAsset.TEXT,
						RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
						RequestParameters.NativeAdAsset.MAIN_IMAGE,
						RequestParameters.NativeAdAsset.ICON_IMAGE);
				HashMap<String, Object> localExtras = new HashMap<>();
				localExtras.put(StringUtil.decode(""), 0);
				RequestParameters request = new RequestParameters.Builder()
						.desiredAssets(desiredAssets)
						.build();
				// The extras are set on the MoPubNative before makeRequest so they apply to this
				// request.
				moPubNative.setLocalExtras(localExtras);
				moPubNative.makeRequest(request);
			}
		});
	}


	/**
	 * Runs ContentWxyActivity.updateContent through UiScheduler with 10 as the delay argument.
	 * onLoadResult calls it after a success and after an exhausted queue.
	 */
	public static void scheduleContentUpdate() {
        UiScheduler.scheduleTask(new Runnable() {
            @Override
            public void run() {
                ContentWxyActivity.updateContent();
            }
        }, 10);
    }

	/**
	 * Wraps the outcome in an OverlayController and sends it to EventDispatcher as an
	 * INTERSTITIAL_RESULT work request.
	 */
	public static void reportResult(boolean value, Object object) {
		OverlayController result = new OverlayController(value, object);
		ProcessEvent.WorkRequestBuilder requestBuilder = new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.INTERSTITIAL_RESULT);
		requestBuilder.setPayload(result);
		EventDispatcher.dispatch(requestBuilder.build());
	}

}
