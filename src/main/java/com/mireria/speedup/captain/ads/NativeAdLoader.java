/*
 * Loads one native ad with the same queue-of-networks pattern, carrying the caller's OverlayHost
 * through every attempt. loadAds builds the queue from CleanPlanner.planFor minus MOPUB_NATIVE and
 * calls loadNextNetwork, which starts the ADMOB, FACEBOOK or MOPUB loader and stamps lastLoadTime.
 * Each loader's callback ends in onLoadResult, which either reports a success or drops the head
 * and tries the next network. Both a success and a final failure go out through reportResult as
 * NATIVE_RESULT.
 */
package com.mireria.speedup.captain.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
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

public class NativeAdLoader {

	/**
	 * Queue of networks still to try, head being the one loading; changed only under the class
	 * lock.
	 */
	static List<AdNetwork> pendingNetworks = new ArrayList<>();
	/**
	 * Stamped by loadNextNetwork after it starts a load and reset to 0 by loadAds and by every
	 * result, so a nonzero value means a load is in progress.
	 */
	static long lastLoadTime = 0L;
	static final String configKey = SettingsReader.setPrefixAndGet(StringUtil.decode(""));

	/**
	 * The head stays queued until onLoadResult removes it; the timestamp is taken after the chosen
	 * loader has started its request.
	 */
	private static synchronized void loadNextNetwork(OverlayHost host) {
		if (null != pendingNetworks && pendingNetworks.size() > 0) {
			AdNetwork adNetwork = pendingNetworks.get(0);
			if (adNetwork == AdNetwork.ADMOB) {
				loadAdMobNative(host);
			} else if (adNetwork == AdNetwork.FACEBOOK) {
				loadFacebookNative(host);
			} else if (adNetwork == AdNetwork.MOPUB) {
				loadMoPubNative(host);
			}
			lastLoadTime = System.currentTimeMillis();
		}
	}

	/**
	 * The host is attached to the result so the NATIVE_RESULT receiver gets both the outcome and
	 * the host it belongs to.
	 */
	public static void reportResult(boolean value, Object object, OverlayHost host) {
		OverlayController result = new OverlayController(value, object);
		result.setHost(host);
		ProcessEvent.WorkRequestBuilder requestBuilder = new ProcessEvent.WorkRequestBuilder(ProcessEvent.WorkType.NATIVE_RESULT);
		requestBuilder.setPayload(result);
		EventDispatcher.dispatch(requestBuilder.build());
	}


	/**
	 * Unlike the interstitial loader, any success is reported directly, without a null check on
	 * the object. Example: queue [ADMOB, MOPUB] and AdMob fails, so MoPub is tried; if it fails
	 * too, the failure is reported with a null object.
	 */
	private static void onLoadResult(boolean success, Object object, OverlayHost host) {
		synchronized (NativeAdLoader.class) {
			if (success) {
				pendingNetworks.clear();;
				lastLoadTime = 0L;
				reportResult(success, object, host);
			} else {
				if (pendingNetworks.size() > 0) {
					pendingNetworks.remove(0);
				}
				lastLoadTime = 0L;
				if (pendingNetworks.size() > 0) {
					loadNextNetwork(host);
				} else {
					pendingNetworks.clear();
					reportResult(success, object, host);
				}
			}
		}
	}

	/**
	 * A pending queue blocks a new round only for 10 s after its last dispatch. Example: a call 4
	 * s after dispatch returns, while a call after 11 s discards the stale queue and plans again.
	 */
	public static void loadAds(OverlayHost host) {
		synchronized (NativeAdLoader.class) {
			if (null != pendingNetworks && pendingNetworks.size() > 0) {
				if (lastLoadTime != 0 && System.currentTimeMillis() < lastLoadTime + (1000L * 10)) {
					return;
				}
				pendingNetworks.clear();
			}
			List<AdNetwork> adNetworks = CleanPlanner.planFor(StringUtil.decode(""));
			if (adNetworks != null && adNetworks.size() > 0) {
				pendingNetworks.addAll(adNetworks);
				// remove(Object) drops only the first MOPUB_NATIVE entry; loadNextNetwork has no
				// branch for it, and MOPUB loads MoPub native ads here.
				pendingNetworks.remove(AdNetwork.MOPUB_NATIVE);
			}
			lastLoadTime = 0L;
		}
		// Called outside the lock; loadNextNetwork is synchronized itself.
		loadNextNetwork(host);
	}

	/**
	 * Requests a unified native ad; a missing entry reports failure so the queue advances. Success
	 * and failure come through separate listeners, both ending in onLoadResult.
	 */
	public static void loadAdMobNative(final OverlayHost host) {
		// 读取广告ID
		AdRotator.AdEntry entry = AdRotator.getAd(configKey, AdNetwork.ADMOB.getKey());
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null, host);
			return;
		}
		String adId = entry.getId();
		entry.getSizeText();
		// When sdkTwoEnabled is set, the configured id is replaced by a fixed decoded id, as in
		// the interstitial loader.
		if (AdSwitches.sdkTwoEnabled) {
			adId = StringUtil.decode("");
		}
		AdRequest request = new AdRequest.Builder().build();

		AdLoader adLoader = new AdLoader.Builder(AppInitializer.getApplication(), adId)
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						DebugLog.logVerbose(StringUtil.decode(""));
						onLoadResult(true, ad, host);
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						DebugLog.logVerbose(StringUtil.decode(""));
						onLoadResult(false, null, host);
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder()
						.setAdChoicesPlacement(2)
						.build()).build();
		adLoader.loadAd(request);
	}

	/**
	 * Same lookup-then-load pattern; only onAdLoaded and onError feed the queue, and the remaining
	 * callbacks do nothing.
	 */
	public static void loadFacebookNative(final OverlayHost host) {
		AdRotator.AdEntry entry = AdRotator.getAd(configKey, AdNetwork.FACEBOOK.getKey());
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null, host);
			return;
		}
		if (AdSwitches.sdkOneEnabled) {
			AdSettings.setDebugBuild(true);
		}
		String adId = entry.getId();
		NativeAd nativeAd = new NativeAd(AppInitializer.getApplication(), adId);
		NativeAdListener adListener = new NativeAdListener() {

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				DebugLog.logVerbose(StringUtil.decode(""));
				onLoadResult(true, nativeAd, host);
			}

			@Override
			public void onError(Ad ad, AdError error) {
				DebugLog.logVerbose(StringUtil.decode("") + error.getErrorCode());
				onLoadResult(false, null, host);
			}
		};
		nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
	}


	/**
	 * The entry passes through AdSwitches.pickSecondary; the request starts only after
	 * MoPubInitializer completes and uses the native renderers, asking for five assets without
	 * SPONSORED.
	 */
	public static void loadMoPubNative(final OverlayHost host) {
		AdRotator.AdEntry entry = AdSwitches.pickSecondary(AdRotator.getAd(configKey, AdNetwork.MOPUB.getKey()));
		if (entry == null) {
			DebugLog.logVerbose(StringUtil.decode(""));
			onLoadResult(false, null, host);
			return;
		}


		final String adId = entry.getId();

		MoPubInitializer.initialize(adId, new MoPubInitializer.InitCallback() {
			@Override
			public void onComplete() {
				MoPubNative moPubNative = new MoPubNative(AppInitializer.getApplication(), adId, new MoPubNative.MoPubNativeNetworkListener() {
					@Override
					public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
						DebugLog.logVerbose(StringUtil.decode(""));
						onLoadResult(true, nativeAd, host);
					}

					@Override
					public void onNativeFail(NativeErrorCode errorCode) {
						// The MoPub error code is appended as an integer to the log message.
						DebugLog.logVerbose(StringUtil.decode("") + errorCode.getIntCode());
						onLoadResult(false, null, host);
					}
				});

				NativeAdManager.registerNativeRenderers(moPubNative);

				EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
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
				moPubNative.setLocalExtras(localExtras);
				moPubNative.makeRequest(request);
			}
		});
	}

}
