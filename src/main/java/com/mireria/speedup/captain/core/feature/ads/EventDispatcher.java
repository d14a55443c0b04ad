package com.mireria.speedup.captain.core.feature.ads;

import com.mireria.speedup.captain.ads.AdLoader2;
import com.mireria.speedup.captain.ads.AdLoader3;
import com.mireria.speedup.captain.ads.AdWaterfallLoader;
import com.mireria.speedup.captain.ads.InterstitialLoader;
import com.mireria.speedup.captain.ads.NativeAdLoader;
import com.mireria.speedup.captain.ads.NativeAdWaterfallLoader;
import com.mireria.speedup.captain.core.events.store.StoreEvent;
import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;
import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;

import java.util.Collections;

/**
 * Starts the loader of a slot when the state machine sets, resets or waits on it. Slots (guess, from the
 * loaders' result types): 1 banner, 2 app-open, 3 interstitial, 4 native, 5 native waterfall,
 * 6 out-of-app interstitial.
 */
public final class EventDispatcher implements EventHandler {
    private EventDispatcher() {
    }

    public static void registerAll() {
        EventRouter.addSubscriber(new EventDispatcher(), Collections.<Class<?>>singletonList(StoreEvent.class));
    }

    @Override
    public void handle(BaseEvent event) {
        String name = ((StoreEvent) event).getType().name();
        if (!name.startsWith("SET_") && !name.startsWith("RESET_") && !name.startsWith("WAIT_")) {
            return;
        }
        Object payload = event.getPayload();
        OverlayHost host = payload instanceof OverlayController ? ((OverlayController) payload).getHost()
                : (OverlayHost) payload;
        if (host == null) {
            host = new OverlayHost();
        }
        String slot = name.substring(name.indexOf('_') + 1);
        if (slot.equals("FIRST")) {
            AdLoader2.loadAds(host);
        } else if (slot.equals("SECOND")) {
            AdLoader3.loadAds(host);
        } else if (slot.equals("THIRD")) {
            AdWaterfallLoader.startLoading(host);
        } else if (slot.equals("FOURTH")) {
            NativeAdLoader.loadAds(host);
        } else if (slot.equals("FIFTH")) {
            NativeAdWaterfallLoader.startLoading(host);
        } else if (slot.equals("SIXTH")) {
            InterstitialLoader.loadAds(host);
        }
    }
}
