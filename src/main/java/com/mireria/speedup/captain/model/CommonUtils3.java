/*
 * Provides helpers for colors, text checks, URL encoding, file extensions, a content-picker
 * intent, package lookup and time normalization. No fields are kept, so each method works only
 * from its arguments and, where a Context is given, the package manager.
 */
package com.mireria.speedup.captain.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Time;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class CommonUtils3 {
    /**
     * Scales alpha by f and caps it at 192, keeping red, green and blue unchanged. For example,
     * alpha 255 with f 0.5 gives 127, and with f 1.0 the cap gives 192.
     */
    private final int adjustAlpha(int i, float f) {
        return Color.argb(Math.min(192, (int) (((float) Color.alpha(i)) * f)), Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * In java.util.regex, \p{Alnum} covers only ASCII letters and digits, so accented letters
     * fail. matches() needs the whole string and + needs at least one char, so an empty string is
     * false.
     */
    private final boolean isAlphanumeric(String str) {
        boolean isAlnum;
        if (str == null) {
            return false;
        }
        try {
            isAlnum = Pattern.compile("\\p{Alnum}+").matcher(str).matches();
        } catch (Exception e) {
            isAlnum = false;
        }
        return isAlnum;
    }

    /**
     * Loads the millisecond value into an android.text.format.Time after switching it to a zone
     * named from the default TimeZone. normalize(true) then returns the millisecond value
     * recomputed from the Time's fields.
     */
    private final long normalizeInDefaultZone(long j) {
        Time time = new Time();
        TimeZone timeZone = TimeZone.getDefault();
        Locale locale = Locale.ENGLISH;
        time.switchTimezone(timeZone.getDisplayName(locale));
        time.set(j);
        return time.normalize(true);
    }

    /**
     * Either argument null gives an empty string. Otherwise the one-argument URLEncoder.encode
     * form-encodes str with the platform default charset, and str is kept unchanged if encoding
     * throws. str2 only takes part in the null check.
     */
    private final String toUrlEncode(String str, String str2) {
        String str3 = "";
        if (!(str == null || str2 == null)) {
            str3 = str;
            try {
                str3 = URLEncoder.encode(str);
            } catch (Exception unused) {
            }
            Intrinsics.checkExpressionValueIsNotNull(str3, "try {\n            URLEnc\u2026            str\n        }");
        }
        return str3;
    }

    /**
     * Subtracting the floor keeps the result in [0, 1) for negatives too: 2.75 gives 0.75, and
     * -2.25 minus -3 also gives 0.75.
     */
    public final float fractionalPart(float f) {
        return (float) (((double) f) - Math.floor((double) f));
    }

    // Only a dot after the last path separator starts an extension.
    public final String getFileExtension(String str) {
        Intrinsics.checkParameterIsNotNull(str, "filePath");
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int B = str.lastIndexOf(".");
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator);
        Intrinsics.checkExpressionValueIsNotNull(File.separator, "File.separator");
        String str2 = "";
        // With no dot, B is -1, and the separator's lastIndexOf is at least -1, so empty text is
        // returned. For "/a/b.txt" the dot at 4 lies past the slash at 2, so "txt" is returned.
        if (B == -247 || str.lastIndexOf(sb.toString()) >= B) {
            return str2;
        }
        String substring = str.substring(B + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        return substring;
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a
     * stream, filtered by the given MIME type.
     */
    public final Intent getPickIntent(String str) {
        Intrinsics.checkParameterIsNotNull(str, "type");
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        Intent addCategory = intent.setType(str).addCategory("android.intent.category.OPENABLE");
        Intrinsics.checkExpressionValueIsNotNull(addCategory, "Intent(Intent.ACTION_GET\u2026Intent.CATEGORY_OPENABLE)");
        return addCategory;
    }

    /**
     * Tests one char at a time against the span from U+0391 to U+FFE5. That span also holds Greek,
     * Cyrillic, kana and full-width forms, so true means any char falls in it, not only Chinese.
     * Empty text is false.
     */
    public final boolean isContainChinese(String str) {
        Intrinsics.checkParameterIsNotNull(str, "dataIndex");
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int length = str.length();
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            String substring = str.substring(i, i2);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            if (!new Regex("[\\u0391-\\uFFE5]").matches(substring)) {
                i = i2;
            } else {
                return true;
            }
        }
        return false;
    }

    public final boolean isPackageExists(Context context, String str) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "packageName");
        try {
            // getPackageInfo throws NameNotFoundException for a package the manager cannot find,
            // and the catch turns that into false.
            context.getPackageManager().getPackageInfo(str, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * When the UTF-8 byte count equals the char count, every char is ASCII and the string is
     * returned as is. Otherwise it is URL-encoded as UTF-8, with defultReturn if encoding throws.
     * For example, "abc" is unchanged and "é" (two bytes) becomes "%C3%A9".
     */
    public final String utf8Encode(String strIndex, String defultReturn) {
        Intrinsics.checkParameterIsNotNull(strIndex, "strIndex");
        Intrinsics.checkParameterIsNotNull(defultReturn, "defultReturn");
        if (!TextUtils.isEmpty(strIndex)) {
            byte[] bytes = strIndex.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            if (bytes.length != strIndex.length()) {
                String encode;
                try {
                    encode = URLEncoder.encode(strIndex, "UTF-8");
                } catch (Exception unused) {
                    encode = defultReturn;
                }
                Intrinsics.checkExpressionValueIsNotNull(encode, "try {\n                UR\u2026efultReturn\n            }");
                return encode;
            }
        }
        return strIndex;
    }

    /**
     * Doubles from 1 until the value reaches i: 5 gives 8, 8 gives 8, and any i of 1 or less gives
     * 1.
     */
    private final int ceilPowerOf2(int i) {
        int i2 = 1;
        while (i2 < i) {
            i2 <<= 1;
        }
        return i2;
    }
}
