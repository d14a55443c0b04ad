package com.mireria.speedup.captain.lib.bus.out;

/**
 * The out-of-app slots (fifth, sixth) are consumed by StoreEventDispatcher, which EventRouter registers
 * itself; nothing in the tree names another listener of them, so there is nothing more to register.
 */
public final class OutRunEventDispatcher {
    private OutRunEventDispatcher() {
    }

    public static void registerListeners() {
    }
}
