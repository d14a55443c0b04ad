package com.mireria.speedup.captain.lib.bus.gate;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.net.URLEncoder;

import kotlin.text.Charsets;

public final class UrlEncoder {
    public static final UrlEncoder INSTANCE = new UrlEncoder();

    private UrlEncoder() {
    }

    /**
     * URL-encodes the input when it holds non-ASCII characters; on failure returns defaultValue.
     */
    public final String encodeIfNeeded(String input, String defaultValue) {
        String result;

        if (!TextUtils.isEmpty(input)) {
            byte[] bytes = input.getBytes(Charsets.UTF_8);

            if (bytes.length != input.length()) {
                try {
                    result = URLEncoder.encode(input, StringUtil.decode(""));
                } catch (Exception e) {
                    result = defaultValue;
                }

                input = result;
            }
        }
        return input;
    }
}
