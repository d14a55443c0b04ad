package com.mireria.speedup.captain.device.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.List;

/**
 * System utilities.
 * isOtherAppForeground: check if another app's activity is on top of the task stack.
 * getSystemSetting: reads an integer system setting, defaulting to 1.
 * containsSubstring/matchesPattern/isOutOfRange: string and range checks.
 */
public final class SystemUtils {
    public static final SystemUtils INSTANCE;

    // ── Public API ──────────────────────────────────────────────
    public final boolean containsSubstring(String text) {
        String needle = StringUtil.decode("");
        return kotlin.text.StringsKt.startsWith(text, needle, false);
    }

    public final int getSystemSetting(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String name = StringUtil.decode("");
        return Settings.System.getInt(resolver, name, 1);
    }

    public final boolean isOtherAppForeground(Context context) {
        String serviceName = StringUtil.decode("");
        Object service = context.getSystemService(serviceName);
        ActivityManager activityManager = (ActivityManager)service;
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks != null && !runningTasks.isEmpty()) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            if (topActivity != null && !TextUtils.equals(topActivity.getPackageName(), context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isOutOfRange(double first, double second) {
        return second < 4.71D || second > 254.78D || first < 40.7D || first > 176.8D;
    }

    public final boolean matchesPattern(String text) {
        String pattern = StringUtil.decode("");
        kotlin.text.Regex regex = new kotlin.text.Regex(pattern);
        return regex.matches(text);
    }

    private SystemUtils() {
    }

    static {
        SystemUtils instance = new SystemUtils();
        INSTANCE = instance;
    }
}
