/*
 * Holds one shared instance with a whole-string regex match, a round-up division, a check for
 * chars in the span U+0391 to U+FFE5 and a logarithm in any base. Each method first copies its
 * arguments into static fields and computes from them, so those fields hold the last call's inputs
 * and are shared by all callers.
 */
package com.mireria.speedup.captain.model;

import android.net.Uri;
import android.text.format.Time;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class RegexHelper {
    public static final RegexHelper INSTANCE = new RegexHelper();
    private static int bannerMargin;
    private static int cacheSize;
    private static int contentOffset;
    private static float logArgument;
    private static float logBase;
    private static int maxLength;
    private static Uri mediaUri;
    private static String patternText = "";
    private static int pendingCount;
    private static int queueIndex;
    private static int sampleCount;
    private static int scrollPosition;
    private static StringBuilder textBuilder;
    private static int divisorValue;
    private static int frameRate;
    private static String sourceTag = "";
    private static Time clock;
    private static String labelText = "";
    private static String lastData = "";
    private static String lastPattern = "";

    private RegexHelper() {
    }

    /**
     * Regex.matches needs the whole input to match, not just a part: "abc" with "a.c" is true, and
     * with "b" it is false. An invalid pattern throws PatternSyntaxException to the caller.
     */
    public final boolean matchesRegex(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "data");
        Intrinsics.checkParameterIsNotNull(str2, "exprIndex");
        lastPattern = str2;
        lastData = str;
        return new Regex(lastPattern).matches(str);
    }

    /**
     * Rounds the quotient up: 10 and 3 give 4, and 9 and 3 give 3. A non-positive argument gives
     * 0.
     */
    public final int getMultiple(int i, int i2) {
        sampleCount = i;
        divisorValue = i2;
        if (sampleCount <= 0 || divisorValue <= 0) {
            return 0;
        }
        if (sampleCount <= divisorValue) {
            return 1;
        }
        // Reached only when divisorValue > 0, so the division is never by zero. The operands
        // are stored in static fields first.
        int i3 = sampleCount % divisorValue;
        int i4 = sampleCount / divisorValue;
        return i3 != 0 ? i4 + 1 : i4;
    }

    /**
     * The ^...+$ pattern needs at least one char, with every char between U+0391 and U+FFE5, so
     * empty text is false.
     */
    public final boolean isChinese(String str) {
        Intrinsics.checkParameterIsNotNull(str, "data");
        String str2 = "^[\\u0391-\\uFFE5]+$";
        lastPattern = str2;
        return matchesRegex(str, str2);
    }

    /**
     * Uses the change-of-base rule ln(f) / ln(f2), so (8, 2) gives 3 after the float cast. A base
     * of 1 divides by zero and gives infinity or NaN.
     */
    public final float log(float f, float f2) {
        logArgument = f;
        logBase = f2;
        return (float) (Math.log((double) logArgument) / Math.log((double) logBase));
    }
}
