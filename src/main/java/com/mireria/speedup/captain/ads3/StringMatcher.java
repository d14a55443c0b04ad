package com.mireria.speedup.captain.ads3;

public final class StringMatcher {
    public static final StringMatcher INSTANCE = new StringMatcher();
    public static final StringMatcher instance = INSTANCE;

    private StringMatcher() {
    }

    public String middleSlice(String text, int start, int end) {
        int from = Math.min(Math.max(start, 0), text.length());
        return text.substring(from, Math.max(from, Math.min(end, text.length())));
    }

    public boolean matchesPattern(String pattern) {
        return pattern.matches("[A-Za-z0-9_]+");
    }
}
