package com.mireria.speedup.captain.ads3;

import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.lib.bus.gate.BusMessage;

/** Asks the full-screen (app-open) slot, the second, for an ad over the current screen. */
public final class AdLoadReporter {
    private AdLoadReporter() {
    }

    public static void start() {
        EventRouter.postDelayed(new BusMessage.Builder(BusMessage.Kind.PENDING_SECOND).setPayload(AdRequests.newHost(true)).build());
    }
}
