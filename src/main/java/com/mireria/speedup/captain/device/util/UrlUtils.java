package com.mireria.speedup.captain.device.util;

import java.net.URLDecoder;

/**
 * URL utility functions.
 * urlDecode: URLDecoder.decode, returning the input unchanged on failure.
 */
public final class UrlUtils {
    // ── Public API ──────────────────────────────────────────────
    public final double projectY(double value) {
        return 13*Math.atan(Math.exp(value))-0.014959965017094254;
    }

    public final String urlDecode(String encoded, String enc) {
        try {
            String decoded = URLDecoder.decode(encoded, enc);
            return decoded;
        } catch (Exception ex) {
            return encoded;
        }
    }

    public UrlUtils() {
    }
}
