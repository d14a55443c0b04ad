package com.mireria.speedup.captain.lib.run.install;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mopub.mobileads.MoPubView;

public class BannerAdDisplayer {

    private static OverlayHost request;
    private static Object adObject;
    private static FrameLayout layoutContainer;
    private static FrameLayout.LayoutParams layoutParams;
    private static View adViewToShow;
    private static boolean loaded;
    private static OverlayHost lastRequest; // Last received banner request
    private static OverlayPresenter resultTracker;
    private static FrameLayout bannerContainer; // Banner container
    private static AdView adView;  // AdMob banner ad
    private static FrameLayout facebookContainer; // AdMob banner container
    private static OverlayHost bannerRequest; // AdMob banner request
    private static com.facebook.ads.AdView facebookAdView; // Facebook banner ad
    private static FrameLayout facebookFrame; // Facebook banner container
    private static OverlayHost facebookRequest; // Facebook banner request
    private static MoPubView moPubView; // MoPub banner ad
    private static FrameLayout moPubContainer; // MoPub banner container
    private static OverlayHost moPubRequest; // MoPub banner request
    private static MaxAdView maxAdView;  // AppLovin banner ad
    private static ViewGroup maxContainer; // AppLovin banner container
    private static OverlayHost maxRequest; // AppLovin banner request
    private static ViewParent parentView; // Previous parent of the AdMob banner
    private static ViewParent facebookParent; // Previous parent of the Facebook banner
    private static ViewParent moPubParent; // Previous parent of the MoPub banner
    private static ViewParent maxParent; // Previous parent of the AppLovin banner

    private static void attachView(FrameLayout container, View adView) {
        layoutContainer = container;
        adViewToShow = adView;
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        addViewToLayout(layoutContainer, adViewToShow, layoutParams);
    }

    /**
     * Dispatch result with result tracker.
     *
     * @param success Ad result.
     * @param request Ad request.
     */
    public static void notifyResult(boolean success,
                                           OverlayHost request) {
        loaded = success;
        lastRequest = request;
        resultTracker = new OverlayPresenter(loaded);
        dispatchResult(loaded, lastRequest, resultTracker);
    }

    /**
     * Dispatch result with result tracker.
     *
     * @param success Ad result.
     * @param request Ad request.
     * @param tracker Ad result tracker.
     */
    private static void dispatchResult(boolean success,
                                              OverlayHost request,
                                              OverlayPresenter tracker) {
        resultTracker.setHost(lastRequest);
        AdEventMessage.Builder builder = new AdEventMessage.Builder(AdEventMessage.EventType.BANNER);
        builder.setPresenter(resultTracker);

        AdEventMessage message = builder.build();
        AdLoader2.dispatch(message);
    }

    protected static void addViewToLayout(FrameLayout adContainer, View adView,
                                          FrameLayout.LayoutParams params) {
        layoutParams.gravity = Gravity.CENTER;
        layoutContainer.removeAllViews();
        layoutContainer.addView(adViewToShow, layoutParams);
    }

    public static void displayAd(OverlayHost request) {
        BannerAdDisplayer.request = request;
        if (BannerAdDisplayer.request == null || BannerAdDisplayer.request.getContainer() == null || BannerAdDisplayer.request.getTarget() == null) {
            // Dispatch failure message
            notifyResult(false, BannerAdDisplayer.request);
            return;
        }

        adObject = BannerAdDisplayer.request.getTarget();
        bannerContainer = (FrameLayout) BannerAdDisplayer.request.getContainer().get();

        if (adObject instanceof AdView) {
            showAdmobBanner((AdView) adObject, bannerContainer, BannerAdDisplayer.request);
        } else if (adObject instanceof com.facebook.ads.AdView) {
            showFacebookBanner((com.facebook.ads.AdView) adObject, bannerContainer, BannerAdDisplayer.request);
        } else if (adObject instanceof MoPubView) {
            showMoPubBanner((MoPubView) adObject, bannerContainer, BannerAdDisplayer.request);
        } else if (adObject instanceof MaxAdView) {
            showMaxBanner((MaxAdView) adObject, bannerContainer, BannerAdDisplayer.request);
        }

    }

    public static void showAdmobBanner(AdView view, FrameLayout container,
                                       OverlayHost request) {
        adView = view;
        facebookContainer = container;
        bannerRequest = request;

//        Banner Ad Not Found
        if (adView == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            //Dispatch failure message
            notifyResult(false, bannerRequest);
            return;
        }

//        Banner Container Not Available
        if (facebookContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            //Dispatch failure message
            notifyResult(false, bannerRequest);
            return;
        }

//        Clear Ad Container Before Adding New Ads
        facebookContainer.removeAllViews();

        // A view that already has a parent cannot be added to another container
        if (adView.getParent() != null) {
            parentView = adView.getParent();
            if (parentView instanceof FrameLayout) {
                ((FrameLayout) parentView).removeView(adView);
            }
        }

        attachView(facebookContainer, adView);

        // Dispatch success message
        notifyResult(true, bannerRequest);
    }

    public static void showFacebookBanner(com.facebook.ads.AdView view, FrameLayout container,
                                          OverlayHost request) {
        facebookAdView = view;
        facebookFrame = container;
        facebookRequest = request;

        if (facebookAdView == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            // Dispatch failure message
            notifyResult(false, facebookRequest);
            return;
        }

        if (facebookFrame == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            // Dispatch failure message
            notifyResult(false, facebookRequest);
            return;
        }

        if (facebookAdView.isAdInvalidated()) {
            DebugLog.logVerbose(StringUtil.decode(""));
            //Dispatch failure message
            notifyResult(false, facebookRequest);
            return;
        }

//        Clear Ad Container Before Adding New Ads
        facebookFrame.removeAllViews();

        // A view that already has a parent cannot be added to another container
        if (facebookAdView.getParent() != null) {
            facebookParent = facebookAdView.getParent();
            if (facebookParent instanceof FrameLayout) {
                ((FrameLayout) facebookParent).removeView(facebookAdView);
            }
        }

        attachView(facebookFrame, facebookAdView);

        // Dispatch success message
        notifyResult(true, facebookRequest);
    }

    //    Show Max Banner
    public static void showMaxBanner(MaxAdView applovinAdView, ViewGroup container,
                                     OverlayHost request) {
        maxAdView = applovinAdView;
        maxContainer = container;
        maxRequest = request;

        if (maxAdView == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
//            Dispatch failure message
            notifyResult(false, maxRequest);
            return;
        }

        if (maxContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
//            Dispatch failure message
            notifyResult(false, maxRequest);
            return;
        }

//        Clear Ad Container Before Adding New Ads
        maxContainer.removeAllViews();

        // A view that already has a parent cannot be added to another container
        if (maxAdView.getParent() != null) {
            maxParent = maxAdView.getParent();
            if (maxParent instanceof ViewGroup) {
                ((ViewGroup) maxParent).removeView(maxAdView);
            }
        }

        maxContainer.addView(maxAdView);

//        Dispatch success message
        notifyResult(true, maxRequest);
    }

    //    Show MoPub banner
    public static void showMoPubBanner(MoPubView mopubAdView, FrameLayout container,
                                       OverlayHost request) {

        moPubView = mopubAdView;
        moPubContainer = container;
        moPubRequest = request;

        if (moPubView == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            //Dispatch failure message
            notifyResult(false, moPubRequest);
            return;
        }

        if (moPubContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            //Dispatch failure message
            notifyResult(false, moPubRequest);
            return;
        }

        //Clear ad container before adding new ad
        moPubContainer.removeAllViews();

//        A view that already has a parent cannot be added to another container
        if (moPubView.getParent() != null) {
            moPubParent = moPubView.getParent();
            if (moPubParent instanceof FrameLayout) {
                ((FrameLayout) moPubParent).removeView(moPubView);
            }
        }

        attachView(moPubContainer, moPubView);

//        Dispatch success message
        notifyResult(true, moPubRequest);
    }

}
