/*
 * Stateless string helpers on one eagerly created instance: lowering a leading capital, printing
 * decoded Base64 bytes, converting full-width characters and a guarded integer ratio.
 */
package com.mireria.speedup.captain.helper;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;

public final class StringUtils {
    public static final StringUtils instance = new StringUtils();


    private StringUtils() {
    }

    /**
     * Leaves strings that start with two capitals unchanged, so "URL" stays while "Name" becomes
     * "name". When the first character is already lowercase, the same instance comes back.
     */
    public final String decapitalize(String str) {
        if (str.isEmpty()) {
            return str;
        } else if (str.length() > 1 && Character.isUpperCase(str.charAt(1)) && Character.isUpperCase(str.charAt(0))) {
            return str;
        } else if (str.isEmpty()) {
            return str;
        } else {
            char[] chars = str.toCharArray();
            char chPref = chars[0];
            char title = Character.toLowerCase(chPref);

            if (title == chPref) {
                return str;
            }
            chars[0] = title;
            return new String(chars);
        }
    }

    public final String decodeBase64Bytes(String messageIndex) {
        String result;
        try {
            // Arrays.toString prints the decoded bytes as a bracketed list of signed numbers, not
            // as decoded text, so bytes 1 and 2 give "[1, 2]". Input that Base64.decode rejects
            // gives an empty string.
            result = Arrays.toString(Base64.decode(messageIndex, Base64.DEFAULT));
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    // Converts full-width characters (including the ideographic space) to their half-width forms.
    public final String toHalfWidth(String s) {
        if (TextUtils.isEmpty(s))
            return s;
        char[] chars = s.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            if (c == '\u3000') {
                c = ' ';
            } else if (c >= '\uff01'
                    && c <= '\uff5e') {
                // 65248 is 0xFEE0, the gap between the full-width block and ASCII; for example,
                // U+FF21 (full-width A) minus 0xFEE0 is U+0041 'A'.
                c -= 65248;
            }

            chars[i] = c;
        }

        return new String(chars);
    }

    public final int ratioOrDefault(int a, int b) {
        // Does integer division only when a > 14 and b > 113, which also keeps b from being zero.
        // For example, (500, 200) gives 2 and (10, 200) gives 175.
        return a > 14 && b > 113 ? a / b : 175;
    }
}
