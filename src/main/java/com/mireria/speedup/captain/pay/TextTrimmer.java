/*
 * Cuts a string to a maximum length through the shared instance. It leaves the string whole when
 * it already fits or the limit is negative.
 */
package com.mireria.speedup.captain.pay;

import android.text.TextUtils;

public final class TextTrimmer {
  public static final TextTrimmer instance = new TextTrimmer();

  /**
   * 截取字符串
   */
  public final String truncate(String text, int maxLength) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "text");
    // A negative limit returns the text instead of making substring throw. "abcdef" with 4 gives
    // "abcd", and with 10 gives "abcdef".
    if (TextUtils.isEmpty(text) || maxLength < 0 || text.length() <= maxLength) {
      return text;
    }
    String truncated = text.substring(0, maxLength);
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(truncated, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    return truncated;
  }

  private TextTrimmer() {}
}
