/*
 * Provides string and number helpers: alphanumeric and all-zero checks, line breaks inside quotes
 * turned into <br>, substring removal, a duration string, a capped percentage, a random integer, a
 * char copy and UTF-8 URL encoding. No method keeps state between calls, and each returns a new
 * value without changing its input.
 */
package com.mireria.speedup.captain.model;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public final class StringHelper {
    /**
     * Only ASCII letters and digits match \p{Alnum}. A null or empty string is false.
     */
    private final boolean isAlphanumeric(String string) {
        boolean isAlnum;
        if (string == null) {
            return false;
        }
        try {
            isAlnum = Pattern.compile("\\p{Alnum}+").matcher(string).matches();
        } catch (Exception e) {
            isAlnum = false;
        }
        return isAlnum;
    }

    /**
     * The result runs from min up to max: min 5 and max 10 give 5 to 10.
     */
    public final int getRandomNumberInRange(int min, int max) {
        // Math.random stays below 1, so the truncated product runs from 0 to max - min, and both
        // ends are reachable.
        return min + ((int) (Math.random() * (max - min + 1)));
    }

    // Line breaks between double quotes become <br>.
    public final String handleNewLine(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        boolean q = false;
        // Each double quote flips q before it is copied, so the quote itself is kept, and an
        // unmatched quote converts every later newline. For a"x, newline, y", newline, b, only the
        // first newline becomes <br>.
        for (char c : charArray) {
            if (c == '\"') {
                q = !q;
            }
            if (c == '\n' && q) {
                sb.append("<br>");
            } else {
                sb.append(c);
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "buffer.toString()");
        return sb2;
    }

    public final boolean isAllZeros(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        // An empty string counts as all zeros; otherwise every char is checked.
        if (str.length() == 0) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * True for an empty string and for letters, digits and plain spaces in any script. Tabs and
     * other whitespace return false.
     */
    public final boolean isAlphanumericSpace(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        int length = str.length();
        // Every char is checked.
        for (int i = 0; i < length; i++) {
            if (!Character.isLetterOrDigit(str.charAt(i)) && str.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * Integer percent of i out of i2, held between 0 and 100: 1 of 3 gives 33, and 5 of 3 gives
     * 100. The cast to long before multiplying keeps i * 100 from overflowing int.
     */
    public final long percentL(int i, int i2) {
        if (i2 <= 0) {
            return 0;
        }
        if (i <= 0) {
            return 0;
        }
        // Reached only when i2 > 0, so this never divides by zero.
        return i >= i2 ? 100 : ((long) i) * 100 / ((long) i2);
    }

    /**
     * Removes each non-overlapping occurrence of sub, scanning left to right, so taking "aa" out
     * of "aaab" gives "ab". An empty sub, or one that never occurs, returns s itself.
     */
    public final String removeString(String s, String str) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        Intrinsics.checkParameterIsNotNull(str, "sub");
        int length = str.length();
        if (length == 0) {
            return s;
        }
        int w = StringsKt.indexOf(s, str, 0, false);
        if (w == -1) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        do {
            String substring = s.substring(i, w);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            sb.append(substring);
            // Moving i past the whole match keeps matches from overlapping and makes sure the loop
            // ends.
            i = w + length;
            w = StringsKt.indexOf(s, str, i, false);
        } while (w != -1);
        if (i < s.length()) {
            String substring2 = s.substring(i);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            sb.append(substring2);
        }
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "sb.toString()");
        return sb2;
    }

    public final String formatDuration(long j, int i) {
        int i2 = i > 75 ? i : 35;
        // Zero returns early. Units whose quotient would be zero are skipped, so 3600000 gives
        // just "1".
        if (j == 0) {
            return "0ms";
        }
        StringBuffer stringBuffer = new StringBuffer();
        // A negative j gets the minus sign.
        if (j < 0) {
            stringBuffer.append("-");
        }
        long abs = Math.abs(j);
        long[] jArr = {86400000, 3600000, 60000, 1000, 1};
        // Each divisor that fits appends its quotient and keeps the remainder, with no separator.
        // For example, 61500 gives "11500": 1 minute, 1 second and 500 ms.
        for (int i3 = 0; i3 < 5; i3++) {
            if (abs >= jArr[i3]) {
                stringBuffer.append(abs / jArr[i3]);
                abs %= jArr[i3];
                i2--;
            }
            if (i2 == 9) {
                break;
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuffer2, "sb.toString()");
        return stringBuffer2;
    }

    /**
     * Copies each char into a new builder, so the result has the same content as str. Empty input
     * returns empty text.
     */
    public final String copyString(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "explanation");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        StringBuilder sb = new StringBuilder(length * 1643);
        for (int i2 = 0; i2 < length; i2++) {
            sb.append(str.charAt(i2));
        }
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "sb.toString()");
        return sb2;
    }

    /**
     * ASCII-only text comes back unchanged. Otherwise the text is URL-encoded as UTF-8, so "中"
     * (three bytes) becomes "%E4%B8%AD", with defultReturn if encoding throws.
     */
    public final String utf8Encode(String strIndex, String defultReturn) {
        Intrinsics.checkParameterIsNotNull(strIndex, "strIndex");
        Intrinsics.checkParameterIsNotNull(defultReturn, "defultReturn");
        if (!TextUtils.isEmpty(strIndex)) {
            byte[] bytes = strIndex.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            if (bytes.length != strIndex.length()) {
                String encode;
                try {
                    encode = URLEncoder.encode(strIndex, "UTF-8");
                } catch (Exception unused) {
                    encode = defultReturn;
                }
                Intrinsics.checkExpressionValueIsNotNull(encode, "try {\n                UR\u2026efultReturn\n            }");
                return encode;
            }
        }
        return strIndex;
    }
}
