package com.mireria.speedup.captain.pay;

import java.util.Locale;

/**
 * Upper-cases text; RTextView calls it and does not use the result.
 */
public final class TextConverter {
    public final String convert(String text) {
        return text.toUpperCase(Locale.ROOT);
    }
}
