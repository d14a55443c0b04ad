/*
 * Small helpers reached through the shared instance, with no state between calls. One turns Base64
 * text into a bracketed list of the decoded byte values. One renders a byte count as megabytes,
 * one Base64-encodes the decimal digits of a long, and one maps an int and a flag to a linear
 * value.
 */
package com.mireria.speedup.captain.pay;

import android.util.Base64;

import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class CodecUtils {
  public static final CodecUtils instance = new CodecUtils();

  /**
   * Base64 解码
   */
  public final String decodeBase64ToString(String messageIndex) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(messageIndex, "messageIndex");
    String string;
    try {
      // Arrays.toString prints the decoded bytes as signed numbers, so bytes {104, 105} give
      // "[104, 105]" and not text. Flag 0 is Base64.DEFAULT.
      string = Arrays.toString(Base64.decode(messageIndex, 0));
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "Arrays.toString(Base64.d\u2026eIndex , Base64.DEFAULT))");
    } catch (Exception e) {
      // Any decode failure, such as bad padding, returns an empty string instead of throwing.
      string = "";
    }
    return string;
  }

  /**
   * 格式化 兆
   */
  public final String formatMegabytes(long value) {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // The '(' flag wraps negatives in parentheses, ',' groups thousands, and 2 decimal places
    // follow.
    String format = "%(,.2fMB";
    Object[] args = new Object[1];
    int i = 1024;
    // Divides by 1024 twice; 1048576 gives 1.0.
    double mBs = (double) value / (double) i / (double) i;
    args[0] = mBs;
    // No locale is passed, so the decimal and grouping signs follow the device locale. For
    // example, 1572864 gives "1.50MB" in an English locale, and -1048576 gives "(1.00)MB".
    String formatted = String.format(format, Arrays.copyOf(args, 1));
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
    return formatted;
  }

  /**
   * Base64 编码
   */
  public final String encode(long value) {
    // The digits are encoded, not the binary long: 42 becomes "NDI=". NO_WRAP keeps the result on
    // one line.
    return Base64.encodeToString(String.valueOf(value).getBytes(), Base64.NO_WRAP);
  }

  public final int mixValue(int index, boolean y) {
    int b = (y ? 124 : 203);
    int dev = 22198;
    // For example, index 2 with y true gives 2*22198+124 = 44520. Int arithmetic wraps to negative
    // from index 96743 upward.
    return index * dev + b;
  }

  private CodecUtils() {}
}
