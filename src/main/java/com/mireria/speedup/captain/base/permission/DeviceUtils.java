package com.mireria.speedup.captain.base.permission;

import android.content.Context;
import android.os.Build;

/**
 * Small device and string helpers.
 */
public class DeviceUtils {
    public boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public String trimUrl(String url) {
        String s = url.trim();
        int q = s.indexOf('?');
        return q >= 0 ? s.substring(0, q) : s;
    }

    public char getCharBefore64(String s, int index) {
        int i = Math.min(index, 63);
        return i < s.length() ? s.charAt(i) : ' ';
    }
}
