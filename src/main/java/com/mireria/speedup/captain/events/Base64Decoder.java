/*
 * Decodes Base64 text into a UTF-8 string using Android's default flags; on any failure, such as
 * invalid input, the original text is returned unchanged.
 */
package com.mireria.speedup.captain.events;

import android.util.Base64;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

public final class Base64Decoder {
    public static final Base64Decoder INSTANCE = new Base64Decoder();

    private Base64Decoder() {
    }

    public final String decode(String text) {
        try {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = text.getBytes(charset);
            return new String(Base64.decode(bytes, Base64.DEFAULT), charset);
        } catch (Exception unused) {
            return text;
        }
    }
}
