package com.mireria.speedup.captain.lib.run.install;

public final class StringHelper {
    public static final StringHelper INSTANCE = new StringHelper();

    public String substringFrom(String text, int start) {
        return start >= text.length() ? "" : text.substring(Math.max(start, 0));
    }

    public boolean containsSubstring(String text) {
        return !text.isEmpty() && text.trim().length() < text.length();
    }
}
