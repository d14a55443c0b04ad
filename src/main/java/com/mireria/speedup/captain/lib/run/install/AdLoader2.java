package com.mireria.speedup.captain.lib.run.install;

import com.mireria.speedup.captain.core.events.store.StoreEvent;
import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;
import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.lib.bus.gate.AdDispatcher;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;

import java.util.Arrays;

/**
 * The displayers' side of the ad bus: shows a slot's ad when the state machine attaches it to a waiting
 * request (slots as in core.feature.ads.EventDispatcher), and hands the displayers' results to AdDispatcher.
 */
public final class AdLoader2 implements EventHandler {
    private AdLoader2() {
    }

    public static void dispatch(AdEventMessage message) {
        EventRouter.postDelayed(message);
    }

    public static void registerAdLoaders() {
        EventRouter.addSubscriber(new AdLoader2(), Arrays.<Class<?>>asList(StoreEvent.class, AdEventMessage.class));
    }

    @Override
    public void handle(BaseEvent event) {
        if (event instanceof AdEventMessage) {
            if (event.getPayload() instanceof OverlayPresenter) {
                AdDispatcher.handlePresenter((OverlayPresenter) event.getPayload());
            }
            return;
        }
        String name = ((StoreEvent) event).getType().name();
        if (!name.startsWith("ATTACH_") || !(event.getPayload() instanceof OverlayHost)) {
            return;
        }
        OverlayHost host = (OverlayHost) event.getPayload();
        String slot = name.substring("ATTACH_".length());
        if (slot.equals("FIRST")) {
            BannerAdDisplayer.displayAd(host);
        } else if (slot.equals("SECOND")) {
            InterstitialAdDisplayer2.showSlot(host);
        } else if (slot.equals("FOURTH") || slot.equals("FIFTH")) {
            NativeAdDisplayer.showSlot(host);
        } else {
            InterstitialAdDisplayer.showAd(host);
        }
    }
}
