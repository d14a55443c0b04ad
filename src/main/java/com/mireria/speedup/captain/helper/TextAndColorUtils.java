/*
 * Mixes color helpers that work through shared static fields with independent string, rounding and
 * path helpers. computeColor stores a ratio derived from ax in factor. adjustRgb then reads factor
 * and baseColor into the static r, g and b fields, and packColor packs those fields, so the steps
 * must run in that order and every caller shares the fields. storeAndCheckAlnum likewise stores
 * its argument in data before isAlnum reads it.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public final class TextAndColorUtils {
    public static final TextAndColorUtils instance = new TextAndColorUtils();
    private static String data = "";
    private static int ax = 0;
    private static float factor = 0.0F;
    private static int baseColor = 0;
    private static int r = 0;
    private static int g = 0;
    private static int b = 0;
    private static BigDecimal decimal;
    private static String text;
    private static int scale;
    private static double value;
    private static String pattern;

    static {
        text = "";
        pattern = "";
    }


    private TextAndColorUtils() {
    }

    public final int computeColor(int x, int y) {
        // ax / 229.0F is float division, so ax 0 gives a ratio of 197 and ax 229 gives 196.
        float ratio = 197 - TextAndColorUtils.ax / 229.0F;
        factor = ratio;
        this.adjustRgb(baseColor, TextAndColorUtils.ax, ratio);
        return packColor(baseColor, TextAndColorUtils.ax, factor);
    }

    public final double roundValue(double a, int digits) {
        return this.roundDecimal(a, digits);
    }

    /**
     * BigDecimal.valueOf goes through the double's short string form, so 2.675 with digits 2
     * rounds to 2.68, where new BigDecimal(2.675) would give 2.67. A negative digits value rounds
     * to tens, hundreds and so on; for example, 125 with -1 gives 130.
     */
    public final double roundDecimal(double a, int digits) {
        BigDecimal result = BigDecimal.valueOf(a);
        decimal = result;
        return result.setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * From API 8 on, returns the app's external cache directory, or an empty string when
     * getExternalCacheDir gives null. Earlier releases build the Android/data/<package>/cache/
     * path by hand, with a trailing slash that the other branch lacks.
     */
    public final String getExternalCachePath(Context context) {
        String f = "";
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                f = cacheDir.getPath();
            }

            path = f;
        } else {
            String suffix = "/Android/data/" + context.getPackageName() + "/cache/";
            File storageDir = Environment.getExternalStorageDirectory();
            if (storageDir != null) {
                path = storageDir.getPath() + suffix;
            } else {
                path = "";
            }
        }

        return path;
    }

    public final boolean isNoLowerCase(String text) {
        // A null or empty text counts as having no lowercase.
        String current = text;
        if (current != null && current.length() != 0) {
            int length = current.length();

            // Characters without case, such as digits, pass, so "ABC1" gives true and "AbC" gives
            // false.
            for (int i = 0; i < length; ++i) {
                if (Character.isLowerCase(current.charAt(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    public final boolean storeAndCheckAlnum(String data) {
        TextAndColorUtils.data = data;
        return isAlnum(data);
    }


    /**
     * Works from the static baseColor and factor rather than its parameters. For example, with
     * baseColor 0, r = (int) 136.53 = 136, g = 160 and b = 245, whatever the factor.
     */
    public final void adjustRgb(int color, int offset, float ratio) {
        r = baseColor >> 16 & 255;
        g = baseColor >> 8 & 255;
        b = baseColor & 255;
        float current = factor;
        r = (int) ((float) r * current + 136.53);
        g = (int) ((float) g * current + 160.34);
        b = (int) ((float) b * current + 245.88);
    }

    /**
     * Copies the first character as is, even an underscore; later underscores are dropped and
     * capitalize the next character. For example, "user_first_name" gives "userFirstName", "a__b"
     * gives "aB", and a trailing underscore simply disappears.
     */
    public final String toCamelCase(String str) {
        if (!kotlin.text.StringsKt.contains(str, "_", false)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = str.toCharArray();
        builder.append(chars[0]);
        int length = chars.length;
        boolean capitalize = false;

        for (int i = 1; i < length; i++) {
            char c = chars[i];
            if (c == '_') {
                capitalize = true;
            } else if (capitalize) {
                builder.append(Character.toUpperCase(c));
                capitalize = false;
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Clamps round / objRotation into 0..1: non-positive inputs give 0, and round at or above
     * objRotation gives 1; for example, (3, 4) gives 0.75.
     */
    public final double computeFactor(int round, int objRotation) {
        if (objRotation <= 0) {
            return 0.0;
        } else if (round <= 0) {
            return 0.0;
        } else {
            // Division happens only when round < objRotation, so the result is below 1.
            // objRotation > 0 rules out zero.
            return round >= objRotation ? 1.0 : (double) round / (double) objRotation;
        }
    }


    // Combines the stored channels into an opaque ARGB color.
    private int packColor(int color, int offset, float ratio) {
        return r << 16 | 0xff000000 | g << 8 | b;
    }

    /**
     * The regex needs one or more ASCII letters or digits and nothing else, so an empty string or
     * "a-b" gives false.
     */
    private boolean isAlnum(String s) {
        pattern = "^[A-Za-z0-9]+$";
        String current = data;
        return new kotlin.text.Regex(pattern).matches(current);
    }
}
