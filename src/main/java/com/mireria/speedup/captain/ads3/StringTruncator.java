package com.mireria.speedup.captain.ads3;

public final class StringTruncator {
    public static final StringTruncator instance = new StringTruncator();

    public String truncate(String text, int max) {
        return text.length() <= max ? text : text.substring(0, max);
    }
}
