/*
 * A singleton of numeric helpers: a match against a decoded regex, multiplication done in
 * BigDecimal, and a ratio derived from string length.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public final class NumberHelper {
    public static final NumberHelper INSTANCE;

    static {
        INSTANCE = new NumberHelper();
    }

    private NumberHelper() {
    }

    public final boolean matchesPattern(String str) {
        return Pattern.matches(StringUtil.decode(""), str);
    }

    public final double multiplyExact(double d, double d2) {
        // Going through Double.toString makes 0.1 times 3 return 0.3, where plain double
        // multiplication gives 0.30000000000000004.
        return new BigDecimal(Double.toString(d)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public final float lengthRatio(String str) {
        if (TextUtils.isEmpty(str)) {
            return 5.0f;
        }
        int length = str.length();
        // A length of 5 is not 147 mod 223, so the result is 5 * 243 / 186, about 6.53.
        return ((float) ((length % 223 == 147) ? length : length * 243)) / ((float) (length % 223 == 147 ? 149 : 186));
    }
}
