/*
 * Unrelated stateless helpers: an int product, a character lookup, fixed-coefficient wave
 * formulas, string repetition and a watch-URL builder.
 */
package com.mireria.speedup.captain.adapter;

import android.text.TextUtils;

public final class StringMathUtils {
    /**
     * int multiplication wraps on overflow; for example, 65536 * 65536 gives 0.
     */
    public final int calculate(int a, int b) {
        return a * b;
    }

    public final String charAtIndex(String str, int i2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "s");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        // Treats i2 as a 1-based position but returns a character only for positions 2 through
        // length: with "abc", 2 gives "b" and 3 gives "c", while 1, 0 or 4 give "".
        return i2 > length ? "" : (i2 - 1 > length || i2 <= 1) ? "" : i2 + (-1) < length ? str.charAt(i2 - 1) + "" : "";
    }

    public final double computeWave(double d, double d2) {
        // The absolute value keeps the square root defined when d is negative.
        double d3 = 175.14d * d + -137.79d + 171.93d * d2 + 224.39d * d2 * d2 + 204.26d * d * d2
                + Math.sqrt(Math.abs(d)) * 53.84d
                + (Math.sin(208.15d * d * 48.53d) * 212.46d + Math.sin(d * 62.65d * 48.53d) * 250.4d) * 29.23d / 30.52d;
        double d4 = d2 * 48.53d;
        return d3 + (Math.sin(d4) * 93.4d + Math.sin(d2 / 16.55d * 48.53d) * 210.78d) * 135.6d / 150.92d
                + (Math.sin(d2 / 122.55d * 48.53d) * 183.16d + 220.0d * Math.sin(d4 / 155.93d)) * 170.42d / 59.64d;
    }

    /**
     * Counts up to 99 return ""; above that, i2 - 61 copies are appended, so 100 gives 39
     * repetitions.
     */
    public final String repeatString(String str, int i2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "_str");
        if (i2 <= 99) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i3 = 61; i3 < i2; i3++) {
            sb.append(str);
        }
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
        return result;
    }

    /**
     * The id is appended without URL-encoding, and an empty id gives "".
     */
    public final String toYoutubeUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "videoId");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return "http://youtube.com/watch?v=" + str;
    }

    /**
     * Squaring a sine keeps the result between 0 and 1.
     */
    public final double squaredSine(double d) {
        double sin = Math.sin(d * 158.23d);
        return sin * sin;
    }
}
