package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.lib.bus.out.OutRunEvent;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;

/**
 * Turns a gate's pass into a request of the out-of-app interstitial slot (the sixth): the first pass
 * preloads it, the second asks to show it. An ad's result runs the task its request carries.
 */
public final class AdDispatcher {
    private AdDispatcher() {
    }

    public static void dispatchFirst(OverlayHost host) {
        EventRouter.postDelayed(new OutRunEvent(OutRunEvent.Kind.STATE_SIXTH, host));
    }

    public static void dispatchSecond(OverlayHost host) {
        EventRouter.postDelayed(new OutRunEvent(OutRunEvent.Kind.PENDING_SIXTH, host));
    }

    public static void handleController(OverlayController controller) {
        if (controller != null && controller.isReady()) {
            runTask(controller.getHost());
        }
    }

    public static void handlePresenter(OverlayPresenter presenter) {
        if (presenter != null && presenter.isEnabled()) {
            runTask(presenter.getHost());
        }
    }

    private static void runTask(OverlayHost host) {
        if (host != null && host.ad != null) {
            host.ad.execute();
        }
    }
}
