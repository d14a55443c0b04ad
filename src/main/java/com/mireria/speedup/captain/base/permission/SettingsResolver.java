/*
 * Finds which package's activity answers the application-details settings intent for this app's
 * own package. It builds the intent with a package: URI, asks the package manager for matching
 * activities and returns the package of the first one. When nothing resolves, the empty string set
 * at the start is returned.
 */
package com.mireria.speedup.captain.base.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the package name of the app that handles the application details settings,
 * or an empty string if there is none.
 */
public final class SettingsResolver {
    public static final SettingsResolver INSTANCE = new SettingsResolver();
    private SettingsResolver() {}

    public final String getSettingsPackageName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        Intent appInfo = new Intent();
        String packageName = "";
        String action;
        action = "android.settings.APPLICATION_DETAILS_SETTINGS";
        appInfo.setAction(action);

        // The package: URI with this app's own name targets this app's details page rather than
        // the generic settings list.
        Uri parse = Uri.fromParts("package", context.getPackageName(), null);
        appInfo.setData(parse);

        // Flags 0 applies no filter, and the list can be empty when no activity handles the
        // intent.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(appInfo, 0);
        if (!activities.isEmpty()) {
            Intrinsics.checkExpressionValueIsNotNull(activities, "activities");
            // Only the first match is used when several activities resolve, in the order the
            // package manager returned them.
            packageName = kotlin.collections.CollectionsKt.first(activities).activityInfo.packageName;
            Intrinsics.checkExpressionValueIsNotNull(packageName, "activities.first().activityInfo.packageName");
        }
        return packageName;
    }
}
