/*
 * Small stateless helpers: appending a weekday-specific suffix to a title, checking whether the
 * app's own package holds a permission, and computing a ratio clamped to the range 0 to 1. Null
 * arguments are rejected by the Kotlin intrinsics checks.
 */
package com.mireria.speedup.captain.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUtils {
    /**
     * Calendar.get(7) is DAY_OF_WEEK, valued 1 (Sunday) to 7 (Saturday). Each day appends its own
     * decoded suffix, and any other value returns the title unchanged.
     */
    public final String appendWeekdaySuffix(long timestamp, String title) {
        Intrinsics.checkParameterIsNotNull(title, StringUtil.decode(""));
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, StringUtil.decode(""));
        calendar.setTimeInMillis(timestamp);
        calendar.setFirstDayOfWeek(1);
        switch (calendar.get(7)) {
            case 1:
                return title + StringUtil.decode("");
            case 2:
                return title + StringUtil.decode("");
            case 3:
                return title + StringUtil.decode("");
            case 4:
                return title + StringUtil.decode("");
            case 5:
                return title + StringUtil.decode("");
            case 6:
                return title + StringUtil.decode("");
            case 7:
                return title + StringUtil.decode("");
            default:
                return title;
        }
    }

    /**
     * Returns true only for a non-empty permission that the package manager reports as granted to
     * this package; an empty name, a null manager or any exception gives false.
     */
    public final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkParameterIsNotNull(context, StringUtil.decode(""));
        Intrinsics.checkParameterIsNotNull(permission, StringUtil.decode(""));
        if (!TextUtils.isEmpty(permission)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                return packageManager != null && packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Clamps current/max into [0, 1]: 3 of 4 gives 0.75, 5 of 4 gives 1, and max 0 returns 0
     * before any division.
     */
    public final float scaleRatio(int current, int max) {
        if (max <= 0) return 0F;
        if (current <= 0) return 0F;
        if (current >= max) return 1F;
        return (float) current / max;
    }
}
