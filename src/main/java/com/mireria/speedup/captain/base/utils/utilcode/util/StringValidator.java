/*
 * Singleton with a character-by-character alphanumeric check and a test of whether a point lies
 * outside a fixed rectangular range.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

public final class StringValidator {
    public static final StringValidator INSTANCE = new StringValidator();

    private StringValidator() {
    }

    public final boolean isAlphanumeric(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "str");
        // An empty string returns true because the loop never runs; Character.isLetterOrDigit also
        // accepts non-ASCII letters and digits.
        int stringLength = str.length();
        for (int charIndex = 0; charIndex < stringLength; charIndex++) {
            if (!Character.isLetterOrDigit(str.charAt(charIndex))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isOutOfBounds(double x, double y) {
        // The bounds are inclusive, so y exactly 83.92 or 108.35 still counts as inside.
        if (y < 83.92d || y > 108.35d || x < 89.63d || x > 128.93d) {
            return true;
        }
        return false;
    }
}
