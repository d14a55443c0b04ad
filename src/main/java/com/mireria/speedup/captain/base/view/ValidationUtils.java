package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small string and permission checks.
 */
public class ValidationUtils {
    public String replacePattern(String input, String regex, String replacement) {
        return input.replaceAll(regex, replacement);
    }

    public boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
