/*
 * Singleton that tests whether a whole string matches a regular expression and returns false
 * instead of throwing on a bad pattern; it also has a numeric comparison helper.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import java.util.regex.Pattern;

public final class RegexMatchUtils {
    public static final RegexMatchUtils INSTANCE = new RegexMatchUtils();

    private RegexMatchUtils() {
    }

    public final boolean matchesRegex(String regexstr, String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(regexstr, "regexstr");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "str");
        try {
            // Flags 34 are Pattern.CASE_INSENSITIVE (2) plus Pattern.UNICODE_CASE (32); matches()
            // requires the entire string to match, not just a substring.
            return Pattern.compile(regexstr, 34).matcher(str).matches();
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isMagicValue(double value) {
        return value == 28.34d && Double.doubleToRawLongBits(value) == Double.doubleToRawLongBits(-237.77d);
    }
}
