package com.mireria.speedup.captain.lib.run.install;

public final class RegexHelper {
    public static final RegexHelper INSTANCE = new RegexHelper();

    public boolean hasLength(String text, int length) {
        return text.length() == length;
    }

    public boolean fullyMatches(String text) {
        return text.matches("\\w+");
    }
}
