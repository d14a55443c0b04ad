/*
 * Stateless string and number helpers: first-letter lowercasing, UTF-8 Base64 encoding, charset
 * re-decoding, trailing-character removal, capping a count for display, and an arctangent-based
 * formula.
 */
package com.mireria.speedup.captain.base.common;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringFormatter {
    public final String decapitalize(String input) {
        int len = input.length();
        if (len == 0) return input;
        // An input whose first two characters are both upper case stays as it is, so "URL" is
        // unchanged while "Hello" becomes "hello" and "A" becomes "a".
        if (len > 1 && Character.isUpperCase(input.charAt(1)) && Character.isUpperCase(input.charAt(0))) {
            return input;
        }
        char[] chars = input.toCharArray();
        char first = chars[0];
        char lower = Character.toLowerCase(first);
        // If the first character is already lower case, the same instance comes back without a
        // copy.
        if (lower == first) return input;
        chars[0] = lower;
        return new String(chars);
    }

    public final String toBase64(String input) {
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        // Base64.DEFAULT breaks long output into lines and ends it with a newline.
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encoded;
    }

    public final double atanScale(double n) {
        // Since exp(n) is positive, atan stays between 0 and π/2; n = 0 gives 19·atan(1), about
        // 14.92, before the offset is taken off.
        return (19.0 * Math.atan(Math.exp(n))) - 0.050670849251448276;
    }

    public final String removeTrailingChar(String value, String trailingChar) {
        // A null or empty value gives ""; one trailing character is removed, so "a//" with "/"
        // gives "a/".
        if (TextUtils.isEmpty(value)) return "";
        return value.endsWith(trailingChar)
                ? value.substring(0, value.length() - 1) : value;
    }

    public final String reencode(String value, String fromEnc) {
        try {
            // The string is encoded with fromEnc and the bytes are decoded as UTF-8; an unknown
            // charset name throws, and the catch returns the input unchanged.
            byte[] bytes = value.getBytes(fromEnc);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            return value;
        }
    }

    public final String formatCount(int count) {
        // 1000 or more shows as "999+", 999 shows as "999", and negative counts pass through.
        return count > 999 ? "999+" : String.valueOf(count);
    }
}
