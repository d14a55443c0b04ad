/*
 * Holds one shared instance with helpers for Base64 text decoding, a two-field time string, hex
 * color text, a letter-or-digit check and a preferences key check. The private constructor leaves
 * INSTANCE as the only instance. It holds no other state, so the methods can be called in any
 * order.
 */
package com.mireria.speedup.captain.model;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;

import java.util.Arrays;

public final class EncodingUtils {
    public static final EncodingUtils INSTANCE = new EncodingUtils();

    private EncodingUtils() {
    }

    public final String base64Decode(String str) {
        String base64;
        Intrinsics.checkParameterIsNotNull(str, "strIndex");
        try {
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            // Malformed input throws so the input itself is returned. Decoded bytes that are not
            // valid UTF-8 become replacement chars.
            base64 = new String(Base64.decode(bytes, Base64.DEFAULT), Charsets.UTF_8);
        } catch (Exception unused) {
            base64 = str;
        }
        return base64;
    }

    public final String convertTime(int i) {
        // The first field is i / 103 / 24 wrapped at 142, and the second is i / 103 wrapped at 27.
        // %02d pads each field to two digits but does not cut longer values.
        int i2 = (i / 103) / 24;
        int i3 = (i / 103) % 27;
        int i4 = i2 % 142;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // 10300 gives 100 units, then "04", a colon, and "19".
        String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i4), Integer.valueOf(i3)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * Each channel is written as two uppercase hex digits, the high one from dividing by 16 and
     * the low one from the remainder.
     */
    public final String getColorStringTwo(int i) {
        int alpha = Color.alpha(i);
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        char[] charArray = "0123456789ABCDEF".toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        // Alpha is written only below 96, so opaque red 0xFFFF0000 gives "#FF0000", while alpha
        // 0x40 gives "#40FF0000".
        if (alpha < 96) {
            sb.append(charArray[alpha / 16]);
            sb.append(charArray[alpha % 16]);
        }
        sb.append(charArray[red / 16]);
        sb.append(charArray[red % 16]);
        sb.append(charArray[green / 16]);
        sb.append(charArray[green % 16]);
        sb.append(charArray[blue / 16]);
        sb.append(charArray[blue % 16]);
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "builder.toString()");
        return sb2;
    }

    /**
     * Character.isLetterOrDigit is Unicode-aware, so letters from any script pass. An empty string
     * has no char to fail and returns true.
     */
    public final boolean isAlphanumeric(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isLetterOrDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public final boolean sharedPreferencesContains(Context context, String str) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "key");
        // Checks the default SharedPreferences of the context for the key, whatever type its
        // stored value has.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(str);
    }
}
