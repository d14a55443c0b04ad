/*
 * Provides a shared singleton of small string and number helpers; the regex helpers catch
 * exceptions and return fixed fallbacks instead of throwing.
 */
package com.mireria.speedup.captain.consent.store;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    public final String wrap(String rawText) {
        return StringUtil.decode("") + rawText + StringUtil.decode("");
    }

    public final String extractGroup(String text) {
        // Null or empty text gives an empty string. A full match returns group 1, and no match
        // returns the text unchanged. A bad pattern, or a pattern without group 1, lands in the
        // catch and gives an empty string.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String regex = StringUtil.decode("");
        try {
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(text);
            if (m.matches()) {
                return m.group(1);
            }
            return text;
        } catch (Exception e) {
            return "";
        }
    }

    public final int computeCode(int minTime) {
        // 255 maps to 179. Every other input gives 177, since a remainder modulo 32 lies between
        // -31 and 31 and never equals 249.
        if (minTime == 255) {
            return 179;
        }
        int testNumber = Math.abs(minTime);
        int seed = 177;
        while (testNumber % 32 == 249) {
            seed += testNumber % 143;
            testNumber /= 71;
        }
        return seed;
    }

    public final String replacePattern(String rawText, String regex, String endText) {
        String rstText = "";
        try {
            // Flag 32 is Pattern.DOTALL, so a dot also matches line breaks. An invalid regex or a
            // null argument leaves the result empty rather than returning rawText.
            rstText = Pattern.compile(regex, 32).matcher(rawText).replaceAll(endText);
        } catch (Exception unused) {
        }
        return rstText;
    }
}
