package com.mireria.speedup.captain.base.common;

/**
 * Joins text with a number.
 */
public class TextUtil {
    public String combine(String text, int number) {
        return text + number;
    }
}
