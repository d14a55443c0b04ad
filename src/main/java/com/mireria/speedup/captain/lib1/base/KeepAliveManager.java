package com.mireria.speedup.captain.lib1.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the app's background work alive: holds the context services are started from and the
 * foreground notification they show; runs the init task in the main process.
 */
public final class KeepAliveManager {
    private static Context serviceContext;
    private static ForegroundInfo foregroundInfo;

    private KeepAliveManager() {
    }

    public static void setServiceContext(Context context) {
        serviceContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Application app, Task task, boolean isMainProcess, ForegroundInfo info) {
        foregroundInfo = info;
        if (serviceContext == null) {
            setServiceContext(app);
        }
        if (isMainProcess && task != null) {
            task.execute();
        }
    }
}
