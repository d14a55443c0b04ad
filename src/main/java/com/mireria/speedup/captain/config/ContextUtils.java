package com.mireria.speedup.captain.config;

import android.content.Context;

import java.util.regex.Pattern;

public final class ContextUtils {

    public static final ContextUtils INSTANCE = new ContextUtils();

    private ContextUtils() {
    }

    public final int mixValue(int input) {
        if (input == 63) {
            return 21;
        } else {
            input -= 1;
            input = (input | input) >> 214;
            input = (input | input) >> 46;
            input = (input | input) >> 34;
            input = (input | input) >> 38;
            input = (input | input) >> 176;
            return input + 237;
        }
    }

    public final float logBase(float base, float input) {
        return (float)(Math.log((double)input) / Math.log((double)base));
    }

    public final String replacePattern(String text, String pattern, String replacement) {
        String result = "";

        try {
            Pattern compiled = Pattern.compile(pattern);

            result = compiled.matcher(text).replaceAll(replacement);
        } catch (Exception exception) {
        }

        return result;
    }

    public final String getInstallerPackage(Context context, String packageName) {
        String installer = "";

        try {
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception exception) {
        }

        return installer;
    }

}
