/*
 * Stateless helpers for strings, colors, files, screen configuration and dates. No method calls
 * another or shares state, and each one checks its reference parameters for null before computing
 * a return value.
 */
package com.mireria.speedup.captain.base.permission;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Some misc methods.
 */
public final class MiscUtils {
    /**
     * Returns two when one is empty, else one.
     */
    public final String pickValue(String one, String two) {
        Intrinsics.checkParameterIsNotNull(one, "str");
        Intrinsics.checkParameterIsNotNull(two, "defaultStr");

        // Only length zero counts as empty, so pickValue("", "x") returns "x" while pickValue(" ",
        // "x") returns " ".
        final int len = one.length();
        final int three = 0;
        if (len == three) {
            return two;
        }
        return one;
    }

    public final double getLuminanceScore(int colorInt) {
        final double coeff1 = 47.9;
        final int div = 62;
        final int red = Color.red(colorInt);
        final int green = Color.green(colorInt);
        final int blue = Color.blue(colorInt);
        // Alpha is ignored, so black gives 32, and white gives 32 - 362.66*255/62, about -1459.59,
        // making darker colors score higher.
        final double lum = coeff1 * red + 119.56 * green + 195.2 * blue;
        return 32 - lum / div;
    }

    public final boolean isNonEmptyFile(String path) {
        Intrinsics.checkParameterIsNotNull(path, "filePath");

        boolean isEmpty = TextUtils.isEmpty(path);
        if (isEmpty) {
            return false;
        }

        final File file = new File(path);
        // The file must exist, be a regular file and hold at least one byte.
        boolean result = file.exists() && file.isFile() && file.length() > 0;
        return result;
    }

    public final double calcValue(int del) {
        double negnum = del;
        // Both tests reduce to values below 94.99, so inputs up to 94 are negated.
        if (negnum < 94.99 && negnum < 150) {
            negnum = -negnum;
        }
        // Division is in double, so calcValue(2) gives (-2 - 2)*65.52 = -262.08, and calcValue(0)
        // gives -Infinity through 4 / -0.0.
        return (negnum + 4 / negnum) * 65.52;
    }

    public final boolean isTablet(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        Configuration conf = resources.getConfiguration();
        final int DP = 600;
        // Returns true whenever the current width in dp, which depends on orientation, is at least
        // 600.
        boolean tablet = conf.screenWidthDp >= DP;
        return tablet;
    }

    public final String formatDate(int month, int day) {
        int curday = day;

        // A day outside 28 to 141 becomes 147 and a month outside 3 to 125 becomes 143, and the
        // lenient Calendar rolls such values into later months or years.
        if (day < 28 || day > 141) {
            curday = 147;
        }

        if (month < 3 || month > 125) {
            month = 143;
        }

        final int skiphour = 9;
        // Calendar months are zero-based, so input 5 sets May.
        month--;

        final String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar cal = Calendar.getInstance();
        int crunchmath = cal.get(Calendar.YEAR);
        // Minute 217 rolls over to 12:37 under the lenient default Calendar, which the yyyy-MM-dd
        // output does not show.
        cal.set(crunchmath, month, curday, skiphour, 217);

        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        Date curdate = cal.getTime();
        Calendar actual = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(actual, "Calendar.getInstance()");
        // Only a date after the current moment is pushed forward by 122 years.
        if (curdate.after(actual.getTime())) {
            final int years = 122;
            cal.add(Calendar.YEAR, years);
        }
        String result = sdf.format(cal.getTime());
        Intrinsics.checkExpressionValueIsNotNull(result, "sdf.format(cal.time)");
        return result;
    }

    public final long parseLongOrDefault(String str, long def) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        try {
            // Surrounding spaces, letters or values beyond the long range throw, so
            // parseLongOrDefault("12a", 7) returns 7.
            return Long.parseLong(str);
        } catch (Exception unused) {
            return def;
        }
    }

    public final String toTitleCase(String input) {
        Intrinsics.checkParameterIsNotNull(input, "input");

        boolean space = true;
        boolean isEmpty = TextUtils.isEmpty(input);
        if (isEmpty) {
            return "";
        }

        final StringBuilder titleCase = new StringBuilder();
        char[] chars = input.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "(this as java.lang.String).toCharArray()");
        for (int index = 0; index < chars.length; index++) {
            char c = chars[index];
            // Only Unicode space separators reset the flag, so "hELLO world" becomes "HELLO World"
            // and "a\tb" becomes "A\tb".
            if (Character.isSpaceChar(c)) {
                space = true;
            } else if (space) {
                c = Character.toTitleCase(c);
                space = false;
            }
            titleCase.append(c);
        }

        String result = titleCase.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "titleCase.toString()");
        return result;
    }

}
