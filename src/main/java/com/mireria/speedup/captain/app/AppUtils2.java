/*
 * Small stateless helpers for a permission check, string trimming and replacement, zero-string
 * detection and colour darkening; no method depends on another.
 */
package com.mireria.speedup.captain.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppUtils2 {

    public final boolean hasPermission(Context context, String permission) {
        // The check covers the calling process or this one.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final String truncate(String str, int maxLen) {
        // A null or empty string, a negative maxLen, or a string that already fits comes back as
        // is; for example "abcdef" with 3 gives "abc".
        return (TextUtils.isEmpty(str) || maxLen < 0 || str.length() <= maxLen) ? str : str.substring(0, maxLen);
    }

    public final boolean isPaddedWithZeros(String str) {
        // A null str throws; an empty string counts as all zeros, so "" and "000" give true and
        // "010" gives false.
        int strLen = str.length();
        if (strLen < 1)
            return true;
        for (int i = 0; i < strLen; i++) {
            if (str.charAt(i) != '0') return false;
        }
        return true;
    }

    public final String replaceFirst(String str, String search, String replacement) {
        // This is a literal match, not a regex, and only the first occurrence changes; an empty
        // search matches at index 0, so the replacement is put in front.
        int index = str.indexOf(search);
        if (index >= 0) {
            String prefix = str.substring(0, index);
            String suffix = str.substring(index + search.length());
            str = prefix + replacement + suffix;
        }
        return str;
    }

    // Darkens each colour channel by depth out of 255, rounds it and forces full opacity
    public final int adjustColor(int color, int depth) {
        // With depth 51 the factor is 0.8, so a channel of 200 becomes 160.5 and rounds down to
        // 160.
        float factor = 1 - depth / 255.0F;
        int blue = (int) ((color & 255) * factor + 0.5);
        int red = (int) ((color >> 16 & 255) * factor + 0.5);
        int green = (int) ((color >> 8 & 255) * factor + 0.5);
        // The top byte is always set from the mask, so the input colour's alpha is discarded.
        return blue | (red << 16 | (-16777216) | green << 8);
    }
}
