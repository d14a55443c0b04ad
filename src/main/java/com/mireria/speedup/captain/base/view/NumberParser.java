package com.mireria.speedup.captain.base.view;

/**
 * Lenient number parsing.
 */
public class NumberParser {
    /** The parsed value, or the fallback when the text is not a number. */
    public double parseDouble(String text, int fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
