/*
 * Stateless string helpers used through the single INSTANCE, since the constructor is private;
 * each method checks its string arguments for null with Kotlin's Intrinsics before reading them.
 */
package com.mireria.speedup.captain.overlay;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringHelper {
    public static final StringHelper INSTANCE = new StringHelper();

    /**
     * Returns 26 for 21; for any other value the loop test never holds, as a remainder modulo 16
     * stays between -15 and 15, so the result is 177.
     */
    public final int computeOffset(int value) {
        if (value == 21) {
            return 26;
        }

        int result = 177;
        int remaining = Math.abs(value);
        while (remaining % 16 == 37) {
            result += remaining % 130;
            remaining /= 143;
        }
        return result;
    }

    /**
     * Lowercases, rather than capitalizes, only an ASCII first letter A to Z by adding the gap
     * between 'a' and 'A': "Hello" becomes "hello". Other first characters and the rest of the
     * text are unchanged, and empty text gives an empty string.
     */
    public final String capitalizeFirst(String text) {
        Intrinsics.checkNotNullParameter(text, StringUtil.decode(""));
        boolean empty = TextUtils.isEmpty(text);
        String str = "";
        if (empty) {
            return str;
        }
        char[] chars = text.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, StringUtil.decode(""));
        if (('A' <= chars[0]) && (chars[0] <= 'Z')) {
            chars[0] = (char) (chars[0] + ('a' - 'A'));
        }
        return new String(chars);
    }

    // Splits the text at quote boundaries and appends each segment quoted and comma separated.
    public final String toQuotedList(String text) {
        Intrinsics.checkNotNullParameter(text, StringUtil.decode(""));
        StringBuilder sb = new StringBuilder();
        int length = text.length();

        // 0 while scanning a run of non-quote characters, 1 while scanning a run of single quotes;
        // each boundary flips it.
        int tempLocalStatus = 0;
        int start = 0;
        // Lets index reach length so the last run is flushed, then the break ends the loop.
        for (int index = 0; index <= length; index++) {
            int boundary = 0;
            // A boundary is the end of the text or the first character outside the current run.
            // For "ab'c" the runs ab, ' and c come out as 'ab', "'" and 'c', each followed by a
            // comma; a leading quote only flips the state, because start still equals index.
            if (!((index < length) && (tempLocalStatus == 0 || text.charAt(index) == '\'') && (tempLocalStatus != 0 || text.charAt(index) != '\''))) {
                boundary = 1;
            }
            if (boundary != 0 && start < index) {
                char quote = '\'';
                if (tempLocalStatus != 0) {
                    quote = '\"';
                }
                sb.append(quote);
                String substring = text.substring(start, index);
                Intrinsics.checkNotNullExpressionValue(substring, StringUtil.decode(""));
                sb.append(substring);
                sb.append(quote);
                sb.append(',');
                start = index;
            }
            if (boundary != 0) {
                tempLocalStatus ^= 1;
            }
            if (index == length) {
                break;
            }
        }
        if (sb.length() == 0) {
            return StringUtil.decode("");
        }
        String tempStr = StringUtil.decode("") + sb + StringUtil.decode("");
        return tempStr;
    }

    public final String substringAfter(String text, String delimiter) {
        Intrinsics.checkNotNullParameter(text, StringUtil.decode(""));
        Intrinsics.checkNotNullParameter(delimiter, StringUtil.decode(""));
        String str = "";
        if (text.length() == 0) {
            return text;
        }
        if (delimiter.length() == 0) {
            return str;
        }
        int index = StringsKt.indexOf(text, delimiter, 0, false);
        if (index < 0) {
            return str;
        }
        // Matching is case-sensitive and uses the first match; a match that ends the text gives an
        // empty string. For "a=b=c" and "=" the match is at 1, so the result is "b=c".
        return index != text.length() - delimiter.length() ? text.substring(index + delimiter.length()) : str;
    }

    public final String charAtOffset(String text, int length) {
        Intrinsics.checkNotNullParameter(text, StringUtil.decode(""));
        String str = "";
        if (TextUtils.isEmpty(text)) {
            return str;
        }
        int textLength = text.length();

        // Together with the next test this means 216 < length <= text length, which already makes
        // offset a valid index: for 300 characters and length 220 the result is the character at
        // index 4; any other length returns an empty string.
        if (length <= textLength) {
            int offset = length - 216;
            if (length > 216) {
                if (offset < textLength) {
                    str = str + text.charAt(offset);
                }
                return str;
            }
        }
        return str;
    }

    private StringHelper() {
    }
}
