/*
 * Builds the on-screen view for a loaded native ad and puts it into the slot's container. showSlot
 * checks the slot, container and target, then sends the target to an AdMob, Facebook or MoPub
 * method according to its runtime type. Each of these methods validates its ad and container, then
 * inflates or creates a view. It fills in the ad's assets, registers the views with the network
 * SDK and replaces the container's content. Every outcome goes through deliverResult, which
 * dispatches a NATIVE_RESULT AdEventMessage through AdLoader2. All views and ads are held in
 * static fields that the next call overwrites.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示 AdMob / Facebook / MoPub 原生广告，并投递展示结果。
 */
public class NativeAdDisplayer {
    /**
     * Per-network groups of static fields hold the latest ad, container, context and bound child
     * views. They are overwritten on every call, so only the most recent display is referenced.
     */
    private static FrameLayout mopubContainer;
    private static AdapterHelper adapterHelper;
    private static NativeAd mopubNativeAd;
    private static Context mopubContext;
    private static View mopubAdView;
    private static OverlayHost mopubSlot;
    private static FrameLayout fbContainer;
    private static com.facebook.ads.NativeAd fbAd;
    private static NativeAdLayout fbAdLayout;
    private static View fbAdView;
    private static List<View> adViews;
    private static com.facebook.ads.MediaView fbMediaView;
    private static TextView fbCtaButton;
    private static TextView fbSocialText;
    private static ImageView fbIcon;
    private static TextView fbBodyText;
    private static ViewGroup fbOptionsRoot;
    private static OverlayHost fbSlot;
    private static Context fbContext;
    private static AdOptionsView adOptionsView;
    private static FrameLayout admobContainer;
    private static UnifiedNativeAd admobAd;
    private static UnifiedNativeAdView admobAdView;
    private static View admobView;
    private static MediaView admobMediaView;
    private static ImageView admobIcon;
    private static TextView admobBody;
    private static TextView admobCtaButton;
    private static TextView admobHeadline;
    private static OverlayHost admobSlot;
    private static Context admobContext;
    private static Object currentAd;
    private static OverlayHost currentSlot;
    private static OverlayPresenter adResult;
    private static boolean showSuccess;
    private static OverlayHost adSlot;
    private static FrameLayout currentContainer;

    /**
     * Clears the frame before adding, so a container holds exactly one ad view, stretched to fill
     * it in both directions.
     */
    private static void fillContainer(FrameLayout frame, View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frame.removeAllViews();
        frame.addView(view, params);
    }

    /**
     * Uses the static adSlot and adResult set by deliverResult rather than its parameters, so it
     * is meaningful only when called from there.
     */
    protected static void postResult(boolean amslave, OverlayHost overlayHost, OverlayPresenter overlayPresenter2) {
        adResult.setHost(adSlot);
        AdEventMessage.Builder builder = new AdEventMessage.Builder(AdEventMessage.EventType.NATIVE_RESULT);
        builder.withPresenter(adResult);
        AdLoader2.dispatch(builder.build());
    }

    /**
     * Saves the flag and slot statically before postResult, because postResult reads them back
     * from these fields.
     */
    public static void deliverResult(boolean success, OverlayHost slot) {
        NativeAdDisplayer.showSuccess = success;
        NativeAdDisplayer.adSlot = slot;
        NativeAdDisplayer.adResult = new OverlayPresenter(NativeAdDisplayer.showSuccess);
        postResult(NativeAdDisplayer.showSuccess, NativeAdDisplayer.adSlot, NativeAdDisplayer.adResult);
    }

    public static void showSlot(OverlayHost slot) {
        currentSlot = slot;
        // All three must be present up front. container.get() may still yield null, and each
        // network method rechecks the container, which catches that case.
        if (currentSlot == null || currentSlot.getContainer() == null || currentSlot.getTarget() == null) {
            deliverResult(false, currentSlot);
            return;
        }
        NativeAdDisplayer.currentAd = currentSlot.getTarget();
        // The cast assumes the container holds a FrameLayout; any other view type throws
        // ClassCastException here.
        NativeAdDisplayer.currentContainer = (FrameLayout)currentSlot.getContainer().get();
        // A target that is none of the three ad types matches no branch, and no result is
        // dispatched for it.
        if (NativeAdDisplayer.currentAd instanceof UnifiedNativeAd) {
            showAdmobAd((UnifiedNativeAd)NativeAdDisplayer.currentAd, NativeAdDisplayer.currentContainer, currentSlot);
        } else if (NativeAdDisplayer.currentAd instanceof com.facebook.ads.NativeAd) {
            showFacebookAd((com.facebook.ads.NativeAd)NativeAdDisplayer.currentAd, NativeAdDisplayer.currentContainer, currentSlot);
        } else if (NativeAdDisplayer.currentAd instanceof NativeAd) {
            showMopubAd((NativeAd)NativeAdDisplayer.currentAd, NativeAdDisplayer.currentContainer, currentSlot);
        }
    }

    /**
     * Fails on a null ad or container. Otherwise it inflates native_adview_admob, fills headline,
     * icon, call-to-action and body, attaches the ad to the UnifiedNativeAdView and shows the
     * result.
     */
    public static void showAdmobAd(UnifiedNativeAd unifiedNativeAd, FrameLayout frameLayout, OverlayHost overlayHost) {
        NativeAdDisplayer.admobAd = unifiedNativeAd;
        NativeAdDisplayer.admobContainer = frameLayout;
        NativeAdDisplayer.admobSlot = overlayHost;
        if (NativeAdDisplayer.admobAd == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.admobSlot);
            return;
        }
        if (NativeAdDisplayer.admobContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.admobSlot);
            return;
        }
        NativeAdDisplayer.admobContext = NativeAdDisplayer.admobContainer.getContext();
        // Inflated with a null parent; fillContainer supplies the layout parameters when the view
        // is added.
        NativeAdDisplayer.admobView = View.inflate(NativeAdDisplayer.admobContext, com.mireria.speedup.captain.lib1.R.layout.native_adview_admob, null);
        NativeAdDisplayer.admobAdView = (UnifiedNativeAdView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.adRoot);
        // The headline is shown in the view with id socialTv, the same id the Facebook layout uses
        // for social context.
        NativeAdDisplayer.admobHeadline = (TextView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.socialTv);
        NativeAdDisplayer.admobMediaView = (MediaView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.mediaView);
        NativeAdDisplayer.admobIcon = (ImageView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.iconView);
        NativeAdDisplayer.admobCtaButton = (TextView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.actionBtn);
        NativeAdDisplayer.admobBody = (TextView)NativeAdDisplayer.admobView.findViewById(com.mireria.speedup.captain.lib1.R.id.bodyTv);
        NativeAdDisplayer.admobHeadline.setText(NativeAdDisplayer.admobAd.getHeadline());
        // Missing optional assets are made INVISIBLE rather than GONE, so the layout keeps their
        // space and does not shift.
        if (NativeAdDisplayer.admobAd.getIcon() == null) {
            NativeAdDisplayer.admobIcon.setVisibility(View.INVISIBLE);
        } else {
            NativeAdDisplayer.admobIcon.setImageDrawable(NativeAdDisplayer.admobAd.getIcon().getDrawable());
            NativeAdDisplayer.admobIcon.setVisibility(View.VISIBLE);
        }
        if (NativeAdDisplayer.admobAd.getCallToAction() == null) {
            NativeAdDisplayer.admobCtaButton.setVisibility(View.INVISIBLE);
        } else {
            NativeAdDisplayer.admobCtaButton.setVisibility(View.VISIBLE);
            NativeAdDisplayer.admobCtaButton.setText(NativeAdDisplayer.admobAd.getCallToAction());
        }
        if (NativeAdDisplayer.admobAd.getBody() == null) {
            NativeAdDisplayer.admobBody.setVisibility(View.INVISIBLE);
        } else {
            NativeAdDisplayer.admobBody.setVisibility(View.VISIBLE);
            NativeAdDisplayer.admobBody.setText(NativeAdDisplayer.admobAd.getBody());
        }
        // Asset views are assigned to the UnifiedNativeAdView before setNativeAd, so the ad is
        // attached with its headline, media, call-to-action and body views already known to the
        // SDK.
        NativeAdDisplayer.admobAdView.setHeadlineView(NativeAdDisplayer.admobHeadline);
        NativeAdDisplayer.admobAdView.setMediaView(NativeAdDisplayer.admobMediaView);
        NativeAdDisplayer.admobAdView.setCallToActionView(NativeAdDisplayer.admobCtaButton);
        NativeAdDisplayer.admobAdView.setBodyView(NativeAdDisplayer.admobBody);
        NativeAdDisplayer.admobAdView.setNativeAd(NativeAdDisplayer.admobAd);
        fillContainer(NativeAdDisplayer.admobContainer, NativeAdDisplayer.admobView);
        deliverResult(true, NativeAdDisplayer.admobSlot);
    }

    /**
     * Fails on a null ad or container. It also fails when the ad is invalidated or not yet loaded,
     * which falls through to the failure at the end.
     */
    public static void showFacebookAd(com.facebook.ads.NativeAd nativeAd, FrameLayout frameLayout, OverlayHost overlayHost) {
        NativeAdDisplayer.fbAd = nativeAd;
        NativeAdDisplayer.fbContainer = frameLayout;
        NativeAdDisplayer.fbSlot = overlayHost;
        if (NativeAdDisplayer.fbAd == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.fbSlot);
            return;
        }
        if (NativeAdDisplayer.fbContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.fbSlot);
            return;
        }
        // Both conditions are needed: a loaded ad can later become invalidated, and an ad that is
        // valid but not loaded has no assets to show.
        if (!NativeAdDisplayer.fbAd.isAdInvalidated() && NativeAdDisplayer.fbAd.isAdLoaded()) {
            NativeAdDisplayer.fbContext = NativeAdDisplayer.fbContainer.getContext();
            NativeAdDisplayer.fbAdView = View.inflate(NativeAdDisplayer.fbContext, com.mireria.speedup.captain.lib1.R.layout.native_adview_fb, null);
            NativeAdDisplayer.fbAdLayout = (NativeAdLayout)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.adRoot);
            NativeAdDisplayer.fbMediaView = (com.facebook.ads.MediaView)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.mediaView);
            NativeAdDisplayer.fbCtaButton = (TextView)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.actionBtn);
            NativeAdDisplayer.fbIcon = (ImageView)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.iconView);
            NativeAdDisplayer.fbSocialText = (TextView)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.socialTv);
            NativeAdDisplayer.fbBodyText = (TextView)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.bodyTv);
            NativeAdDisplayer.fbOptionsRoot = (ViewGroup)NativeAdDisplayer.fbAdView.findViewById(com.mireria.speedup.captain.lib1.R.id.optionsRoot);
            NativeAdDisplayer.fbBodyText.setText(NativeAdDisplayer.fbAd.getAdBodyText());
            NativeAdDisplayer.fbSocialText.setText(NativeAdDisplayer.fbAd.getAdSocialContext());
            // The call-to-action text is set even when hidden. INVISIBLE keeps the button's space
            // in the layout.
            NativeAdDisplayer.fbCtaButton.setVisibility(NativeAdDisplayer.fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            NativeAdDisplayer.fbCtaButton.setText(NativeAdDisplayer.fbAd.getAdCallToAction());
            // Releases any view this ad was registered with earlier, so registering the new view
            // below does not leave the ad tied to an old one.
            NativeAdDisplayer.fbAd.unregisterView();
            NativeAdDisplayer.adOptionsView = new AdOptionsView(NativeAdDisplayer.fbContext, NativeAdDisplayer.fbAd, NativeAdDisplayer.fbAdLayout);
            // Cleared before adding so repeated displays leave a single AdOptionsView, at index 0
            // of the options container.
            NativeAdDisplayer.fbOptionsRoot.removeAllViews();
            NativeAdDisplayer.fbOptionsRoot.addView(NativeAdDisplayer.adOptionsView, 0);
            // These three text views are passed as clickable. The media view and icon are passed
            // separately as their own arguments.
            NativeAdDisplayer.adViews = new ArrayList<>();
            NativeAdDisplayer.adViews.add(NativeAdDisplayer.fbCtaButton);
            NativeAdDisplayer.adViews.add(NativeAdDisplayer.fbBodyText);
            NativeAdDisplayer.adViews.add(NativeAdDisplayer.fbSocialText);
            NativeAdDisplayer.fbAd.registerViewForInteraction(NativeAdDisplayer.fbAdView, NativeAdDisplayer.fbMediaView, NativeAdDisplayer.fbIcon, NativeAdDisplayer.adViews);
            fillContainer(NativeAdDisplayer.fbContainer, NativeAdDisplayer.fbAdView);
            deliverResult(true, NativeAdDisplayer.fbSlot);
            return;
        }
        DebugLog.logVerbose(StringUtil.decode(""));
        deliverResult(false, NativeAdDisplayer.fbSlot);
    }

    /**
     * Fails on a null ad or container. Otherwise it asks AdapterHelper for a view built from the
     * ad with a default ViewBinder, installs an event listener whose callbacks are empty, and
     * shows the view.
     */
    public static void showMopubAd(NativeAd nativeAd, FrameLayout frameLayout, OverlayHost overlayHost) {
        NativeAdDisplayer.mopubNativeAd = nativeAd;
        NativeAdDisplayer.mopubContainer = frameLayout;
        NativeAdDisplayer.mopubSlot = overlayHost;
        if (NativeAdDisplayer.mopubNativeAd == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.mopubSlot);
            return;
        }
        if (NativeAdDisplayer.mopubContainer == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            deliverResult(false, NativeAdDisplayer.mopubSlot);
            return;
        }
        NativeAdDisplayer.mopubContext = NativeAdDisplayer.mopubContainer.getContext();
        NativeAdDisplayer.adapterHelper = new AdapterHelper(NativeAdDisplayer.mopubContext, 0, 3);
        // Passing null as the first argument means no existing view is offered for reuse. The
        // container is given as the parent for layout inflation only; fillContainer adds the view
        // afterwards.
        NativeAdDisplayer.mopubAdView = NativeAdDisplayer.adapterHelper.getAdView(null, NativeAdDisplayer.mopubContainer, NativeAdDisplayer.mopubNativeAd, new ViewBinder.Builder(0).build());
        NativeAdDisplayer.mopubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        });
        fillContainer(NativeAdDisplayer.mopubContainer, NativeAdDisplayer.mopubAdView);
        deliverResult(true, NativeAdDisplayer.mopubSlot);
    }

}
