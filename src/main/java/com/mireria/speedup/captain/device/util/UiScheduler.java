/*
 * Posts Runnables to the main thread after a delay, through one Handler on the main Looper that is
 * created lazily. scheduleTask and postPendingTask each save their arguments in static fields and
 * pass them down to postDelayed2. All three entry points therefore end in the same postDelayed
 * call.
 */
package com.mireria.speedup.captain.device.util;

import android.os.Handler;
import android.os.Looper;

public class UiScheduler {
    private static Handler mainHandler;

    private static long pendingDelay;
    private static Runnable pendingTask;
    private static Runnable scheduledTask;
    private static long delay;
    private static Runnable postedTask;

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postPendingTask(Runnable runnable, long time) {
        scheduledTask = runnable;
        delay = time;

        postDelayed2(scheduledTask, delay);
    }

    public static void postDelayed2(Runnable runnable, long time) {
        postedTask = runnable;
        // The delay is in milliseconds, and Handler treats a negative delay as zero.
        getMainHandler().postDelayed(postedTask, time);
    }

    public static void scheduleTask(Runnable runnable, long time) {
        pendingTask = runnable;
        pendingDelay =time;

        postPendingTask(pendingTask, pendingDelay);
    }


}
