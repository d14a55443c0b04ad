package com.mireria.speedup.captain.ads3;

import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.lib.bus.gate.BusMessage;

/** Asks the interstitial slot (the third) for an ad over the current screen. */
public final class AdPingReporter {
    private AdPingReporter() {
    }

    public static void reportHome() {
        EventRouter.postDelayed(new BusMessage.Builder(BusMessage.Kind.PENDING_THIRD).setPayload(AdRequests.newHost(true)).build());
    }
}
