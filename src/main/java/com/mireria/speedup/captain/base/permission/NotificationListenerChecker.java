package com.mireria.speedup.captain.base.permission;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import e.p.c.h_2;

/**
 * Helper class to determine notification-listener state.
 * The state is based on whether the enabled listeners setting contains the class name.
 */
public final class NotificationListenerChecker {
    public static final NotificationListenerChecker INSTANCE = new NotificationListenerChecker();

    private NotificationListenerChecker() {}

    /**
     * Returns false when the secure setting is null, which means no listener has ever been
     * enabled.
     */
    public final <T extends NotificationListenerService> boolean isNotificationListenerEnabled(
            Context context,
            Class<T> clazz) {
        h_2.f(context, "context");
        h_2.f(clazz, "clazz");

        final ContentResolver contentResolver = context.getContentResolver();
        final String somelongvalue = "enabled_notification_listeners";

        String packageList = Settings.Secure.getString(contentResolver, somelongvalue);
        if (packageList != null) {
            // getName gives the binary name, so a nested class appears as Outer$Inner and must be
            // listed in that form.
            final String name = clazz.getName();
            h_2.b(name, "clazz.getName()");
            if (e.u.h_2.o(packageList, name, false, 2, null)) {
                // Installed and enabled
                return true;
            }
        }
        // Not installed or not enabled
        return false;
    }
}
