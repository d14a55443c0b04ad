package com.mireria.speedup.captain.lib2;

public final class StringDecryptor {
    private static final d.e.a.a.b.a decoder = new d.e.a.a.b.a();

    // Decodes an obfuscated string using an empty key.
    public static String decrypt(String msg) {
        return decoder.a(msg, "");
    }
}
