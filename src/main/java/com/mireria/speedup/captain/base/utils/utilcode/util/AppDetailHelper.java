package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Installed-app lookups and the system's app-details screen.
 */
public final class AppDetailHelper {
    private AppDetailHelper() {
    }

    /** Null when the package is not installed. */
    public static PackageInfo getAppInfo(String pkg) {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void openAppDetail(Context context, String pkg) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        ActivityUtils.startActivity(context, intent);
    }
}
