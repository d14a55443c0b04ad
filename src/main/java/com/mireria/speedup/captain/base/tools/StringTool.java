package com.mireria.speedup.captain.base.tools;

import java.util.Locale;

/**
 * Small string transforms.
 */
public class StringTool {
    /** Reverses the text. */
    public String transform(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    /** Trims and upper-cases the text. */
    public String process(String text) {
        return text.trim().toUpperCase(Locale.US);
    }
}
