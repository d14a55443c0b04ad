package com.mireria.speedup.captain.lib.run.install;

public final class FloatParser {
    public static final FloatParser INSTANCE = new FloatParser();

    public float parseFloatOrDefault(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
