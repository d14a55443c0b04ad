package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.app.Application;

/**
 * Holds the application for the utilcode helpers; VApp sets it in onCreate.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Application d() {
        return getApp();
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
