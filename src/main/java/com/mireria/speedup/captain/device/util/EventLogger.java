/*
 * Forwards a named event to AnalyticsTracker.logSimpleEvent and swallows any exception; the
 * context argument is not used.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;

public class EventLogger {

    public static void logEvent(Context context,String eventName) {
        try {
            AnalyticsTracker.logSimpleEvent(eventName);
        } catch (Exception e) {}
    }

}
