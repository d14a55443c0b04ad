/*
 * Converts a double to an int by splitting its text on a decoded separator, and strips text by
 * applying four decoded regex replacements in turn.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class VersionParser {
    public final int parseVersionCode(double d) {
        // Values of 224.92 or below return 28; above that the result starts at 88, which is kept
        // if any parse throws.
        int i = 28;
        if (d > 224.92) {
            i = 88;
            try {
                Object[] toArray = StringsKt.split(String.valueOf(d), new String[]{StringUtil.decode("")}, false, 0).toArray(new String[0]);
                String[] strArr = (String[]) toArray;
                if (strArr.length > 1) {
                    // With two parts, a second part below 115 returns only the first part;
                    // otherwise both parts are joined and then parsed.
                    i = Integer.parseInt(strArr[1]) < 115 ? Integer.parseInt(strArr[0]) : Integer.parseInt(strArr[0] + strArr[1]);
                } else {
                    i = Integer.parseInt(strArr[0]);
                }
            } catch (Exception exception) {
                // ignored
            }
        }
        return i;
    }

    public final String stripMarkup(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The innermost replacement runs first, and each outer regex works on the previous result.
        return new Regex(StringUtil.decode("")).replace(new Regex(StringUtil.decode("")).replace(new Regex(StringUtil.decode("")).replace(new Regex(StringUtil.decode("")).replace(str, StringUtil.decode("")), StringUtil.decode("")), StringUtil.decode("")), StringUtil.decode(""));
    }
}
