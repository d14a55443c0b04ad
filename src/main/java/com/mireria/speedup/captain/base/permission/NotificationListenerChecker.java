package com.mireria.speedup.captain.base.permission;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");

        final ContentResolver contentResolver = context.getContentResolver();
        final String somelongvalue = "enabled_notification_listeners";

        String packageList = Settings.Secure.getString(contentResolver, somelongvalue);
        if (packageList != null) {
            // getName gives the binary name, so a nested class appears as Outer$Inner and must be
            // listed in that form.
            final String name = clazz.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "clazz.getName()");
            if (kotlin.text.StringsKt.contains(packageList, name, false)) {
                // Installed and enabled
                return true;
            }
        }
        // Not installed or not enabled
        return false;
    }
}
