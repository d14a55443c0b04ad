package com.mireria.speedup.captain.lib1;

/**
 * The app's string hider. Its strings stay hidden: {@link #decode} returns its argument unchanged.
 */
public final class StringUtil {

    private StringUtil() {}

    public static String decode(String str) {
        return str;
    }
}
