// Stand-in for Firebase Analytics FirebaseAnalytics (SDK not available here): logs nothing, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Drops the event: nothing is logged or sent anywhere. */
    public void logEvent(String name, Bundle params) {
    }
}
