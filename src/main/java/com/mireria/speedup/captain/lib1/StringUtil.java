package com.mireria.speedup.captain.lib1;

/**
 * The app's string hider. The strings it was given were hidden from readers of the code; this project
 * keeps them hidden: there is no decoder here. {@link #decode} returns its argument unchanged.
 */
public final class StringUtil {

    private StringUtil() {}

    public static String decode(String str) {
        return str;
    }
}
