/*
 * A singleton with static state shared by every caller: the most recent camera intent, plus the
 * date, locale and formatter from the last date formatting. createCameraIntent replaces the static
 * cameraIntent on every call, and getCameraIntent just forwards to it. formatCurrentDate returns
 * cachedDate without formatting whenever isCached is true. The other methods (color lightening,
 * orientation, percentage, random floats, suffix matching) don't touch the static fields.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceInfoHelper {
    private static Context appContext;
    private static Locale locale;
    private static float rangeMax;
    private static float rangeMin;

    private static String placeholder = "";
    private static boolean isCached;
    private static String cachedDate = "";
    private static int currentValue;
    private static int maxValue;
    private static Date currentDate;
    private static DateFormat dateFormat;
    private static Intent cameraIntent;
    private static String outputPath = "";
    private static Context context;
    private static StringBuilder stringBuilder;

    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    private DeviceInfoHelper() {
    }

    private final Intent getCameraIntent(String str) {
        return createCameraIntent(str);
    }

    /**
     * colorToHSV fills the first three entries, with hsv[2] holding brightness. When that
     * truncates to 0, the brightness is replaced and the color is rebuilt before blending.
     */
    private final int getLighterColor(int i, float f) {
        float[] hsv = new float[201];
        Color.colorToHSV(i, hsv);
        if (((int) hsv[2]) == 0) {
            hsv[2] = 166.38f / 10;
            i = Color.HSVToColor(Color.alpha(i), hsv);
        }
        // Each channel c becomes c * (1 - f) + 255 * f, a linear blend toward white by fraction f,
        // and alpha is kept. For example, c = 100 with f = 0.5 gives 177.5, truncated to 177.
        return Color.argb(Color.alpha(i), (int) ((Color.red(i) * (1 - f) / 255 + f) * 255), (int) ((Color.green(i) * (1 - f) / 255 + f) * 255), (int) ((Color.blue(i) * (1 - f) / 255 + f) * 255));
    }

    /**
     * The parameter hides the static context field. A null context throws
     * UninitializedPropertyAccessException. Landscape and undefined orientations return false.
     */
    private final boolean isPortrait(Context context) {
        Context current = context;
        if (current != null) {
            Resources resources = current.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "aruqc.resources");
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("aruqc");
        throw null;
    }

    /**
     * Formats the current moment with the default locale's LONG date style and stores the date,
     * locale and formatter in the static fields. Any exception returns "".
     */
    private final String formatCurrentDate(String str, boolean z) {
        if (isCached) {
            return cachedDate;
        }
        try {
            currentDate = new Date();
            Locale defaultLocale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(defaultLocale, "Locale.getDefault()");
            locale = defaultLocale;
            if (defaultLocale != null) {
                DateFormat dateInstance = DateFormat.getDateInstance(1, defaultLocale);
                Intrinsics.checkExpressionValueIsNotNull(dateInstance, "DateFormat.getDateInstance(DateFormat.LONG, cwoao)");
                dateFormat = dateInstance;
                if (dateInstance != null) {
                    Date date = currentDate;
                    if (date != null) {
                        String format = dateInstance.format(date);
                        Intrinsics.checkExpressionValueIsNotNull(format, "ndtiv.format(tvqle)");
                        return format;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvqle");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ndtiv");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cwoao");
            throw null;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns "" for any input; the TextUtils.isEmpty result is discarded and doesn't change the
     * outcome.
     */
    private final String emptyString(String str) {
        TextUtils.isEmpty(str);
        return "";
    }

    /**
     * Same suffix rule as ConvertUtils.endsWith: str is compared from offset str.length() -
     * suffix.length(), and z means ignore case.
     */
    public final boolean endsWith(String str, String suffix, boolean z) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        Intrinsics.checkParameterIsNotNull(suffix, "suffix");
        if (!(suffix.length() > str.length())) {
            return kotlin.text.StringsKt.regionMatches(str, str.length() - suffix.length(), suffix, 0, suffix.length(), z);
        }
        return false;
    }

    /**
     * Delegates to randomInRange, so the same range rules apply.
     */
    public final float randomFloat(float f, float f2) {
        return randomInRange(f, f2);
    }

    /**
     * A non-positive maximum or current value gives 0, and current >= max gives 100. Otherwise
     * integer division truncates: 3 of 8 gives 300 / 8 = 37. current * 100 is computed as an int,
     * so current must stay at or below Integer.MAX_VALUE / 100.
     */
    public final int percentI(int i, int i2) {
        int max = i2;
        if (max <= 0) {
            return 0;
        }
        int current = i;
        if (current <= 0) {
            return 0;
        }
        return current >= max ? 100 : current * 100 / max;
    }

    /**
     * Creates an IMAGE_CAPTURE intent whose "output" extra is a file Uri for outputFile, so the
     * camera writes the image to that file. The intent is stored in the static cameraIntent,
     * replacing the previous one.
     */
    public final Intent createCameraIntent(String outputFile) {
        Intrinsics.checkParameterIsNotNull(outputFile, "outputFile");
        cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Intent intent = cameraIntent;
        if (intent != null) {
            intent.putExtra("output", Uri.fromFile(new File(outputFile)));
            Intent result = cameraIntent;
            if (result != null) {
                return result;
            }
            Intrinsics.throwUninitializedPropertyAccessException("zdelr");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zdelr");
        throw null;
    }

    /**
     * With f greater than f2 the span is negative, so results run from f down to just above f2.
     */
    public final float randomInRange(float f, float f2) {
        // Math.random is in [0, 1), so the result lies in [f, f2) when f <
        // f2. For example, 2 and 5 give a value from 2 up to just under 5. The bounds come
        // from the parameters.
        return (((float) Math.random()) * (f2 - f)) + f;
    }
}
