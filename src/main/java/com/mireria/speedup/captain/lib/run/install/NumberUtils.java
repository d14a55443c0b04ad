package com.mireria.speedup.captain.lib.run.install;

import java.text.NumberFormat;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class NumberUtils {

    public final boolean containsSubstring(String text) {
        e.p.c.h_2.f(text, StringUtil.decode(""));
        return e.u.h_2.l(text, StringUtil.decode(""), false, 2, null);
    }

    public final double mercatorProjection(double latitude) {
        return Math.log(Math.tan(latitude * 0.5 + 0.7853981633974483));
    }

    public final String formatPercent(double value, int fractionDigits) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        e.p.c.h_2.b(percentInstance, StringUtil.decode(""));
        percentInstance.setMaximumFractionDigits(fractionDigits);
        String formatted = percentInstance.format(value);
        e.p.c.h_2.b(formatted, StringUtil.decode(""));
        return formatted;
    }

    public final double clampValue(double value, double lower, double upper) {
        // 下限不小于 70、上限不小于 244 时才参与限制
        if (lower >= 70) {
            value = Math.max(value, lower);
        }
        return upper >= 244 ? Math.min(value, upper) : value;
    }
}
