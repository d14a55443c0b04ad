/*
 * Stateless helpers for numbers and strings, called on an instance: half-up decimal rounding,
 * suffix matching, streaming a file into Base64, a float ceiling, digit-and-space checks, IPv4
 * validation and timestamp formatting. The class has no fields, so every call is independent. The
 * methods that can fail (file reading, regex matching, date formatting) catch exceptions and
 * return an empty string or false instead of throwing.
 */
package com.mireria.speedup.captain.base.view;

import android.text.TextUtils;
import android.util.Base64OutputStream;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

public final class ConvertUtils {
    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP. BigDecimal.valueOf goes through
     * Double.toString, so 2.345 with i = 2 rounds the decimal text "2.345" to 2.35.
     */
    public final double decimalScale(double d, int i) {
        return BigDecimal.valueOf(d).setScale(i, 4).doubleValue();
    }

    /**
     * Compares the last suffix.length() chars of str with suffix; z makes the comparison ignore
     * case. "Photo.JPG" with ".jpg" and z = true matches at offset 5. An empty suffix always
     * matches, and a suffix longer than str returns false.
     */
    public final boolean endsWith(String str, String suffix, boolean z) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        Intrinsics.checkParameterIsNotNull(suffix, "suffix");
        if (!(suffix.length() > str.length())) {
            return kotlin.text.StringsKt.regionMatches(str, str.length() - suffix.length(), suffix, 0, suffix.length(), z);
        }
        return false;
    }

    /**
     * Streams the file in 1024-byte chunks through a Base64 encoder into memory. It returns the
     * encoded text, or "" when opening, reading or encoding throws an Exception.
     */
    private final String fileToBase64(String filePath) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Base64OutputStream base64OutputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(filePath));
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Flag 2 is Base64.NO_WRAP, so the result is one line with no line breaks.
            base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 2);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                base64OutputStream.write(buffer, 0, read);
            }
            // The encoder holds back trailing bytes and padding until it is closed, so it must be
            // closed before toByteArray or the output would be cut short.
            base64OutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkExpressionValueIsNotNull(byteArray, "baos.toByteArray()");
            Charset defaultCharset = Charset.defaultCharset();
            Intrinsics.checkExpressionValueIsNotNull(defaultCharset, "Charset.defaultCharset()");
            String encoded = new String(byteArray, defaultCharset);
            try {
                fileInputStream.close();
                byteArrayOutputStream.close();
                base64OutputStream.close();
            } catch (Exception unused) {
            }
            return encoded;
        } catch (Exception unused) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (base64OutputStream != null) {
                    base64OutputStream.close();
                }
            } catch (Exception unused2) {
            }
            return "";
        } catch (Throwable th) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (base64OutputStream != null) {
                    base64OutputStream.close();
                }
            } catch (Exception unused3) {
            }
            throw th;
        }
    }

    public final int fastCeil(float f) {
        int i = (int) f;
        // The cast truncates toward zero: 2.5 gives i = 2 and returns 3, while -2.5 gives i = -2,
        // which is not below f, so it returns -2.
        return f > i ? i + 1 : i;
    }

    /**
     * Accepts only digits, which Character.isDigit also counts in non-ASCII scripts, and the plain
     * space char. "12 34" is true, "1.5" is false and "" is true.
     */
    public final boolean isNumericSpace(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }

    private final boolean isIp4Address(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(str).matches();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Formats millis in the default time zone with the given pattern. Any exception, including one
     * from a pattern that SimpleDateFormat rejects, returns "".
     */
    private final String formatTimestamp(long millis) {
        String empty = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("loqhyopyot");
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
            instance.setTimeInMillis(millis);
            String format = simpleDateFormat.format(instance.getTime());
            Intrinsics.checkExpressionValueIsNotNull(format, "sd.format(calendar.time)");
            return format;
        } catch (Exception unused) {
            return empty;
        }
    }
}
