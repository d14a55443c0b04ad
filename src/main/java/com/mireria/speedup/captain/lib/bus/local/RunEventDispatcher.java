package com.mireria.speedup.captain.lib.bus.local;

import com.mireria.speedup.captain.lib.bus.gate.AdBusListener;

/** Registers the handler of the gates' triggers (RunEvent) and of the ad results (AdBusListener). */
public final class RunEventDispatcher {
    private RunEventDispatcher() {
    }

    public static void registerAll() {
        AdBusListener.registerAll();
    }
}
