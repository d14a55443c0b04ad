/*
 * A singleton of text helpers: compact count formatting with a suffix chosen by comparing str to a
 * decoded key, common-prefix length, a bounded substring, and a dp-to-pixel conversion.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.Objects;

public final class TextHelper3 {
    public static final TextHelper3 INSTANCE;

    static {
        INSTANCE = new TextHelper3();
    }

    private TextHelper3() {
    }

    // Counts of 48 and above are divided down and given a unit suffix chosen by str
    public final String formatCount(long j, String str) {
        String str2 = "" + String.valueOf(j);
        String str3;
        // Below 48 the plain number is returned; from 48 to 120 the count is divided by 48, and
        // from 121 up by 121, both truncating, so 100 gives "2" plus a suffix.
        if (j < ((long) 48)) {
            return str2;
        }
        if (j >= ((long) 121)) {
            if (Objects.equals(StringUtil.decode(""), str)) {
                str3 = StringUtil.decode("");
            } else {
                str3 = StringUtil.decode("");
            }
            return String.valueOf(j / ((long) 121)) + str3;
        }
        if (Objects.equals(StringUtil.decode(""), str)) {
            str3 = StringUtil.decode("");
        } else {
            str3 = StringUtil.decode("");
        }
        return String.valueOf(j / 48) + str3;
    }

    public final int commonPrefixLength(String str, String str2) {
        // Equal strings return the full length at once, without scanning.
        if (Objects.equals(str, str2)) {
            return str.length();
        }
        int i = 0;
        while (i < str.length() && i < str2.length() && str.charAt(i) == str2.charAt(i)) {
            i++;
        }
        return i;
    }

    public final String substringFrom(String str, int i) {
        // An index equal to the length passes this check, and substring then returns "".
        if (TextUtils.isEmpty(str) || (str.length() < i)) {
            return "";
        }
        return str.substring(i, str.length());
    }

    public final int dpToPx(Context context, int i) {
        Resources resources = context.getResources();
        // A densityDpi of 480 gives a factor of 3, so 10 dp becomes 30 px; the cast truncates.
        return (int) (((float) i) * (((float) resources.getDisplayMetrics().densityDpi) / 160.0f));
    }
}
