/*
 * Sends analytics events to Firebase Analytics through static state. init stores a context and
 * obtains the FirebaseAnalytics instance. After that, logEvent copies a string map into a Bundle,
 * and logSimpleEvent sends an event with an empty Bundle. Both send paths return silently while
 * the instance is null, so events logged before init are dropped rather than queued.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsTracker {
    static FirebaseAnalytics firebase;
    private static Map<String, String> params;
    private static String eventName;
    private static Context context;

    private static Context appContext;
    private static Bundle bundle;
    private static String pendingEvent;
    private static Bundle pendingBundle;
    private static Bundle throwawayBundle;
    private static Bundle lastBundle;

    public static void init(Context context) {
        AnalyticsTracker.context = context;
        createFirebase(context);
    }

    public static void createFirebase(Context context) {
        // Reads the context stored by init instead of the parameter, so this must run after init
        // has set that field.
        appContext = AnalyticsTracker.context;
        firebase = FirebaseAnalytics.getInstance(appContext);
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        AnalyticsTracker.eventName = eventName;
        AnalyticsTracker.params = params;
        sendEvent(eventName, params);
    }


    public static void logSimpleEvent(String eventName) {
        pendingEvent = eventName;
        sendSimpleEvent(eventName);
    }

    private static void sendSimpleEvent(String eventName) {
        if (firebase == null) {
            return;
        }
        pendingBundle = new Bundle();
        lastBundle = pendingBundle;
        // Sends the name recorded by logSimpleEvent with a fresh empty Bundle, so the event
        // carries no parameters.
        firebase.logEvent(pendingEvent, pendingBundle);
    }


    private static void sendEvent(String eventName, Map<String, String> eventParams) {
        Map<String,String> eventParams1 = eventParams;
        params = eventParams1;

        if (firebase == null) {
            return;
        }
        bundle = new Bundle();

        // A null map still sends the event, with an empty Bundle; otherwise each entry becomes a
        // string extra under its key.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                throwawayBundle = bundle;
                throwawayBundle.putString(entry.getKey(), entry.getValue());
            }
        }
        firebase.logEvent(eventName, bundle);
    }
}
