/*
 * A singleton with a portrait-orientation check and two removal helpers: one removes a literal
 * substring by scanning with indexOf, and the other deletes matches of a decoded regex.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUtils {
    public static final StringUtils INSTANCE;

    static {
        INSTANCE = new StringUtils();
    }

    private StringUtils() {
    }

    public final boolean isPortrait(Context context) {
        Resources resources = context.getResources();
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // Removes every occurrence of str2 from str
    public final String replaceAll(String str, String str2) {
        // An empty str2 returns str unchanged, which also keeps the loop from matching at the same
        // index forever.
        int length = str2.length();
        String str3;
        if (length == 0) {
            return str;
        }
        int w = StringsKt.indexOf(str, str2, 0, false);
        if (w == -1) {
            return str;
        }
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder(str.length());
        do {
            String substring = str.substring(i, w);
            stringBuilder.append(substring);
            // Scanning resumes after each match, so matches never overlap: removing "aa" from
            // "aaa" leaves "a".
            i = w + length;
            w = StringsKt.indexOf(str, str2, i, false);
        } while (w != -1);
        // Appends whatever follows the last match; if the match ends the string, nothing is
        // appended.
        if (i < str.length()) {
            String substring2 = str.substring(i);
            stringBuilder.append(substring2);
        }
        str3 = stringBuilder.toString();
        return str3;
    }

    public final String removeMatches(String str) {
        String str2 = "";
        // Null or empty input yields "", and so does any exception thrown while compiling or
        // applying the regex.
        if (!TextUtils.isEmpty(str)) {
            try {
                str2 = new Regex(StringUtil.decode("")).replace(str, "");
            } catch (Exception e) {
                // ignored
            }
        }
        return str2;
    }
}
