package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.content.Intent;
import android.os.Build;

/**
 * Starts the app's services; from Android O on as foreground services, which must then call
 * startForeground.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static void startService(Class<?> cls) {
        Intent intent = new Intent(Utils.getApp(), cls);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Utils.getApp().startForegroundService(intent);
            } else {
                Utils.getApp().startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
