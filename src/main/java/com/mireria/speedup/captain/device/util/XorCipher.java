package com.mireria.speedup.captain.device.util;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * XOR-based string transformer.
 * Applies XOR key (4) to each byte of input string.
 * Two methods: decode(String) and xorTransform(String).
 */
public class XorCipher {
    private static String input;
    private static String output;
    private static ByteArrayOutputStream outBuffer;
    private static ByteArrayInputStream inBuffer;
    private static int xorKey = 4;

    // ── Public API ──────────────────────────────────────────────
    public static String decode(String input) {
        XorCipher.input = input;
        return XorCipher.xorTransform(input);
    }

    // Works on the string stored by decode; the argument itself is not read.
    public static String xorTransform(String text) {
        output = null;
        outBuffer = new ByteArrayOutputStream();

        try {
            inBuffer = new ByteArrayInputStream(
                    input.getBytes(StringUtil.decode("")));

            int b;
            while((b = inBuffer.read()) != -1) {
                outBuffer.write(b ^ xorKey);
            }

            outBuffer.flush();
            outBuffer.close();
        } catch (Exception ex) {
            return null;
        }

        output = new String(outBuffer.toByteArray());
        return output;
    }
}
