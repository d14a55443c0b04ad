/*
 * Stateless helpers: clamping a float, packing RGB channels into an opaque color int, reducing a
 * string to digits and dots, HMAC-SHA1 signing to Base64, a resource lookup that falls back to "",
 * a test for URLs without a scheme, formatting a nanosecond count as a clock time, and taking the
 * text before a separator. They are instance methods, so callers need a CommonUtils3 object, but
 * no method calls another or depends on call order.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CommonUtils3 {
    /**
     * Clamps value into [min, max]; e.g. (5, 0, 3) gives 3 and (-1, 0, 3) gives 0.
     */
    private final float constrain(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * The -16777216 term forces alpha to 0xFF and each channel is masked to its own byte, so
     * (0x12, 0x34, 0x56) gives 0xFF123456; bits above a channel's low 8 are dropped, e.g. red 256
     * contributes 0.
     */
    public final int combineRGB(int red, int green, int blue) {
        return ((red << 16) & 16711680) | -16777216 | ((green << 8) & 65280) | (blue & 255);
    }

    /**
     * Keeps digits and '.' in their order: "$1,234.50" becomes "1234.50". Every dot survives, so
     * "1.2.3" stays as is. Character.isDigit also accepts non-ASCII Unicode digits, and input with
     * none of these yields "".
     */
    public final String cleanNumber(String number) {
	    Intrinsics.checkParameterIsNotNull(number, "number");
	    char[] charArray = number.toCharArray();
	    Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
	    StringBuilder sb = new StringBuilder();
	    for (char c : charArray) {
		    if (Character.isDigit(c) || c == '.') {
			    sb.append(c);
		    }
	    }
	    String result = sb.toString();
	    Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
		return result;
	}

    /**
     * Returns the HMAC-SHA1 of data keyed by key, with both encoded as Charsets.UTF_8, in Base64 with
     * flag 2 (NO_WRAP, no line breaks). Any exception yields "", so callers cannot tell a failure
     * from an empty result.
     */
    public final String getHMac(String data, String key) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(key, "key");
        String str = "";
        try {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = key.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            SecretKeySpec keySpec = new SecretKeySpec(bytes, "HmacSHA1");
            Mac hmacSHA1 = Mac.getInstance("HmacSHA1");
            hmacSHA1.init(keySpec);
            Charset dataCharset = Charsets.UTF_8;
            byte[] dataBytes = data.getBytes(dataCharset);
            Intrinsics.checkNotNullExpressionValue(dataBytes, "(this as java.lang.String).getBytes(charset)");
            byte[] digestIndex = hmacSHA1.doFinal(dataBytes);
            if (digestIndex != null) {
                String encodeToString = Base64.encodeToString(digestIndex, Base64.NO_WRAP);
                Intrinsics.checkExpressionValueIsNotNull(encodeToString, "Base64.encodeToString(digestIndex, Base64.NO_WRAP)");
                str = encodeToString;
            }
        } catch (Exception unused) {
        }
        return str;
    }

    /**
     * Returns "" instead of throwing when the lookup fails, e.g. for an id with no string
     * resource.
     */
    public final String getResourceString(Context context, int resId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            String string = context.getResources().getString(resId);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.resources.getString(resId)");
            return string;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * A non-empty string counts as relative when its parsed Uri has no scheme: "images/a.png"
     * gives true, "mailto:x" gives false, and "" gives false.
     */
    public final boolean isRelativeUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
        return uri.getScheme() == null;
    }

    /**
     * Truncates to whole milliseconds (1,500,000 ns becomes 1 ms) and formats that epoch instant
     * as hours, minutes, seconds and milliseconds in the zone set below, so whole days are
     * dropped.
     */
    public final String nanosecondsToString(long nanoseconds) {
        Timestamp timestamp = new Timestamp(TimeUnit.MILLISECONDS.convert(nanoseconds, TimeUnit.NANOSECONDS));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("bkg"));
        String format = simpleDateFormat.format(timestamp);
        Intrinsics.checkExpressionValueIsNotNull(format, "format.format(ts)");
        return format;
    }

    /**
     * Returns the text before the first case-sensitive match: ("key=value", "=") gives "key". A
     * match at index 0 gives "", no match returns str unchanged, an empty str is returned as is,
     * and an empty separator gives "".
     */
    public final String substringBefore(String str, String separator) {
	    Intrinsics.checkParameterIsNotNull(str, "str");
	    Intrinsics.checkParameterIsNotNull(separator, "separator");
	    if (str.length() == 0) {
		    return str;
	    }
	    if (separator.length() == 0) {
		    return "";
	    }
	    int separatorIndex = kotlin.text.StringsKt.indexOf(str, separator, 0, false);
	    if (separatorIndex < 0) {
		    return str;
	    }
	    if (separatorIndex < str.length()) {
		    String substring = str.substring(0, separatorIndex);
		    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
		    return substring;
	    }
		return "";
	}
}
