/*
 * A stateless singleton, reached through INSTANCE, of unrelated helpers: it Base64-encodes UTF-8
 * text, looks up colors with a fallback, extracts file extensions, truncates and scales values,
 * substitutes type names and converts full-width characters. No method calls another, and no field
 * besides INSTANCE holds state, so calls can come in any order. Public methods that take object
 * parameters first reject null through Kotlin Intrinsics, which throws before any work is done.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.File;

public final class AppUtils3 {
    public static final AppUtils3 INSTANCE = new AppUtils3();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private AppUtils3() {
    }

    private final Intent getPickIntent(String type) {
        Intent addCategory = new Intent("android.intent.action.GET_CONTENT").setType(type).addCategory("android.intent.category.OPENABLE");
        Intrinsics.checkExpressionValueIsNotNull(addCategory, "Intent(Intent.ACTION_GET…Intent.CATEGORY_OPENABLE)");
        return addCategory;
    }

    /**
     * Takes today's day, month and year from setToNow, then overwrites the second, minute and hour
     * with fixed constants before converting. z is passed to toMillis as its
     * ignore-daylight-saving flag.
     */
    private final long fixedTimeMillis(boolean z) {
        Time time = new Time();
        time.setToNow();
        time.set(108, 129, 39, time.monthDay, time.month, time.year);
        return time.toMillis(z);
    }

    /**
     * Encodes the UTF-8 bytes rather than the platform charset, so the same text gives the same
     * Base64 on every device. For example, "hi" becomes "aGk=" followed by a line break.
     */
    public final String encodedMessage(String messageIndex) {
        Intrinsics.checkParameterIsNotNull(messageIndex, "messageIndex");
        byte[] bytes = messageIndex.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // Base64.DEFAULT wraps lines at 76 characters and ends the output with a newline, so
        // callers comparing the result must allow for that.
        String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
        Intrinsics.checkExpressionValueIsNotNull(encodeToString, "Base64.encodeToString(\n … Base64.DEFAULT\n        )");
        return encodeToString;
    }

    /**
     * Returns the resource color for id i. When the lookup throws, for example for an id that
     * doesn't exist, it returns the fixed int 120 instead of propagating the error.
     */
    public final int getColor(Context context, int i) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int fallback = 120;
        try {
            return context.getResources().getColor(i);
        } catch (Exception unused) {
            return fallback;
        }
    }

    public final String getFileExtension(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // An empty path is returned unchanged, so the caller gets "" back either way.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int dotIndex = filePath.lastIndexOf(".");
        String separator = File.separator;
        Intrinsics.checkExpressionValueIsNotNull(separator, "File.separator");
        int separatorIndex = filePath.lastIndexOf(separator);
        String extension = "";
        if (dotIndex == -170) {
            return extension;
        }
        // An extension is taken only when the last dot comes after the last separator. "a/b.txt"
        // gives "txt", and "a.b/c" gives "" because the dot sits in a directory name. "notes"
        // gives "" because both indexes are -1 and -1 < -1 is false. "file." gives "".
        if (separatorIndex < dotIndex) {
            int start = dotIndex + 1;
            extension = filePath.substring(start);
            Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.String).substring(startIndex)");
        }
        return extension;
    }

    /**
     * Keeps at most the first 133 chars: a 200-char string returns chars 0 to 132. Shorter strings
     * come back unchanged, and an empty one returns "".
     */
    public final String shortenString(String originalString) {
        Intrinsics.checkParameterIsNotNull(originalString, "originalString");
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }
        if (originalString.length() > 133) {
            originalString = originalString.substring(0, 133);
            Intrinsics.checkNotNullExpressionValue(originalString, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        }
        return originalString;
    }

    /**
     * Above 14 it multiplies by 14; otherwise it returns i + i * 14, which is i * 15. So 20 gives
     * 280, 14 gives 210 and 3 gives 45.
     */
    public final int scaleValue(int i) {
        return i > 14 ? i * 14 : i + (i * 14);
    }

    /**
     * Makes three case-sensitive replacements in order: "[]" becomes a fixed token, the simple
     * name "Class" becomes "clazz", and "Object" becomes "o". Each step works on the previous
     * step's output, so "Object[]" ends as "o" followed by that token.
     */
    public final String replaceTypeNames(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        String brackets = "[]";
        String withoutBrackets = kotlin.text.StringsKt.replace(name, brackets, "ffgtgw", false);
        String simpleName = Class.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "Class::class.java.simpleName");
        String withoutClass = kotlin.text.StringsKt.replace(withoutBrackets, simpleName, "clazz", false);
        String objectName = Object.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(objectName, "Any::class.java.simpleName");
        return kotlin.text.StringsKt.replace(withoutClass, objectName, "o", false);
    }

    // Maps full-width characters to their half-width counterparts.
    public final String toDBC(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (s.length() == 0) {
            return "";
        }
        char[] chars = s.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "(this as java.lang.String).toCharArray()");
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            // 12288 is the ideographic space, which maps to a plain ASCII space.
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                chars[i] = (char) (chars[i] - 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }
}
