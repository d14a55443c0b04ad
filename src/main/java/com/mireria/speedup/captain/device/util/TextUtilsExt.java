package com.mireria.speedup.captain.device.util;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.net.URLEncoder;

/**
 * Text utility extensions.
 * matchesFormat/computeRatio/urlEncodeIfNonAscii/toFullWidth
 */
public final class TextUtilsExt {
    // ── Public API ──────────────────────────────────────────────
    public final boolean matchesFormat(String text) {
        String pattern = StringUtil.decode("");
        kotlin.text.Regex regex = new kotlin.text.Regex(pattern);
        return regex.matches(text);
    }

    public final boolean isValidUrl(String text) {
        return android.util.Patterns.WEB_URL.matcher(text).matches();
    }

    public final float computeRatio(int numerator, int denominator) {
        float ratio;
        if (numerator > 0) {
            if (denominator > 0) {
                ratio = (float)numerator / (float)denominator;
                return ratio;
            }
        }

        ratio = 0.0F;
        return ratio;
    }

    public final String urlEncodeIfNonAscii(String text, String fallback) {
        if (!TextUtils.isEmpty(text)) {
            byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
            if (bytes.length != text.length()) {
                try {
                    text = URLEncoder.encode(text, StringUtil.decode(""));
                } catch (Exception ex) {
                    text = fallback;
                }
            }
        }

        return text;
    }

    public final String toFullWidth(String text) {
        if (text.length() == 0) {
            return "";
        } else {
            char[] chars = text.toCharArray();
            int length = chars.length;

            for(int index = 0; index < length; ++index) {
                if (chars[index] == 32) {
                    chars[index] = (char)12288;
                } else if ('!' <= chars[index] && chars[index] <= '~') {
                    chars[index] += (char)65248;
                } else {
                    char current = chars[index];
                    chars[index] = current;
                }
            }

            return new String(chars);
        }
    }
}
