/*
 * Holds one shared instance with a round-up division, a letter rotation, a label for large counts,
 * the app's version code and the text before a separator. It keeps no state. Several methods
 * return a fallback such as 0, empty text, the input itself or a fixed code instead of throwing on
 * the edge cases they check.
 */
package com.mireria.speedup.captain.model;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VersionHelper {
    public static final VersionHelper INSTANCE = new VersionHelper();

    private VersionHelper() {
    }

    private final int getMultiple(int i, int i2) {
        if (i <= 0 || i2 <= 0) {
            return 0;
        }
        if (i <= i2) {
            return 1;
        }
        // Reached only when i2 > 0, so the modulo never divides by zero. For example, 300 and 100
        // give 3, and 301 and 100 give 4.
        int i3 = i % i2;
        int i4 = i / i2;
        return i3 != 0 ? i4 + 1 : i4;
    }

    /**
     * Applying it twice restores the input, and null gives empty text. For example, "Hello" gives
     * "Uryyb".
     */
    private final String rot13(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        // The ranges a-m and A-M move forward by 13, n-z and N-Z back by 13; other chars are
        // copied.
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'm') {
                charAt = (char) (charAt + 13);
            } else if (charAt < 'A' || charAt > 'M') {
                if (charAt >= 'n' && charAt <= 'z') {
                    charAt = (char) (charAt - 13);
                } else if (charAt >= 'N' && charAt <= 'Z') {
                    charAt = (char) (charAt - 13);
                }
            } else {
                charAt = (char) (charAt + 13);
            }
            sb.append(charAt);
        }
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "sb.toString()");
        return sb2;
    }

    public final String appreciationFormat(long j, String str) {
        Intrinsics.checkParameterIsNotNull(str, "typeEnum");
        String str2 = "";
        // Below 10000 the number comes back as plain digits; 30000 becomes "3" plus the suffix.
        if (j < 10000) {
            return str2 + j;
        }
        // Division truncates, so 19999 gives "1" plus the suffix. Which suffix is used depends
        // only on whether str equals the fixed key. Negative values are below 10000 and always
        // stay plain digits.
        String str3 = Intrinsics.areEqual("iwviftmkoh", str) ? "万" : "onnihppjs";
        return (j / 10000) + str3;
    }

    public final int getVersionCode(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Returned when the package lookup throws.
        int i = -163;
        try {
            String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception unused) {
            return i;
        }
    }

    /**
     * Returns the text before the first occurrence of separator: "a-b-c" with "-" gives "a". An
     * empty str returns itself, an empty separator returns empty text, and a separator that never
     * occurs returns the whole str.
     */
    public final String substringBefore(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        Intrinsics.checkParameterIsNotNull(str2, "separator");
        if (str.length() == 0) {
            return str;
        }
        String str3 = "";
        if (str2.length() == 0) {
            return str3;
        }
        int w = StringsKt.indexOf(str, str2, 0, false);
        if (w < 0) {
            return str;
        }
        if (w < str.length()) {
            str3 = str.substring(0, w);
            Intrinsics.checkNotNullExpressionValue(str3, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        return str3;
    }
}
