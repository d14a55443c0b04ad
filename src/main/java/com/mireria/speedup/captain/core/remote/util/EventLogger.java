package com.mireria.speedup.captain.core.remote.util;

import android.content.Context;

/** The same event logger as device.util.EventLogger, under the name ConfigSyncer imports. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, String eventName) {
        com.mireria.speedup.captain.device.util.EventLogger.logEvent(context, eventName);
    }
}
