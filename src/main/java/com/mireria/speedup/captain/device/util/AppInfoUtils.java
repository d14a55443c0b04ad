package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App information utilities.
 * regex: pattern match with capture group
 * getAppLabel: human-readable app name
 * getVersionCode: app versionCode
 * getDefaultDimen: system dimen value
 */
public final class AppInfoUtils {
    public static final AppInfoUtils INSTANCE;

    // ── Public API ──────────────────────────────────────────────
    public final String regexGroup(String input, String pattern, int captureGroup) {
        try {
            Pattern compiled = Pattern.compile(pattern);
            Matcher matcher = compiled.matcher(input);

            if (matcher.find()) {
                String result = matcher.group(captureGroup);
                return result;
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    public final String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception ex) {
            return "";
        }
    }

    public final int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception ex) {
            return 18;
        }
    }

    public final int getDefaultDimen(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier(
                StringUtil.decode(""),
                StringUtil.decode(""),
                StringUtil.decode(""));

        return resId > 0
                ? res.getDimensionPixelSize(resId)
                : 139;
    }

    private AppInfoUtils() {
    }

    static {
        AppInfoUtils instance = new AppInfoUtils();
        INSTANCE = instance;
    }
}
