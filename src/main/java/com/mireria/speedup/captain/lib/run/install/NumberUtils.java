/*
 * Stateless numeric and text helpers: a case-sensitive prefix test, the Mercator y projection,
 * locale percent formatting and a conditional clamp.
 */
package com.mireria.speedup.captain.lib.run.install;

import java.text.NumberFormat;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class NumberUtils {

    /**
     * Despite the name, this tests startsWith with ignoreCase false.
     */
    public final boolean containsSubstring(String text) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, StringUtil.decode(""));
        return kotlin.text.StringsKt.startsWith(text, StringUtil.decode(""), false);
    }

    public final double mercatorProjection(double latitude) {
        // Computes ln(tan(φ/2 + π/4)) with φ in radians; 0 gives ln(1) = 0.
        return Math.log(Math.tan(latitude * 0.5 + 0.7853981633974483));
    }

    /**
     * Uses the default locale; in an English locale, 0.256 with 1 fraction digit gives "25.6%".
     */
    public final String formatPercent(double value, int fractionDigits) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(percentInstance, StringUtil.decode(""));
        percentInstance.setMaximumFractionDigits(fractionDigits);
        String formatted = percentInstance.format(value);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(formatted, StringUtil.decode(""));
        return formatted;
    }

    /**
     * For example, (50, 80, 200) gives 80: the lower bound applies, and the upper bound 200 is
     * ignored.
     */
    public final double clampValue(double value, double lower, double upper) {
        // 下限不小于 70、上限不小于 244 时才参与限制
        if (lower >= 70) {
            value = Math.max(value, lower);
        }
        return upper >= 244 ? Math.min(value, upper) : value;
    }
}
