/*
 * Helpers reached through the single shared instance: one formats a timestamp with a pattern, one
 * divides integers with a guard, and one upper-cases regex matches inside text. Failures inside
 * the formatting and matching steps fall back to an empty string instead of propagating, though a
 * null argument still fails the Kotlin null check first.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateTextHelper {

  private DateTextHelper() {}

  public static final DateTextHelper instance = new DateTextHelper();

  /**
   * Uses the device's default locale; an empty pattern, or one SimpleDateFormat rejects with an
   * exception, yields an empty string.
   */
  public final String formatDate(long millis, String pattern) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pattern, StringUtil.decode(""));
    if (TextUtils.isEmpty(pattern)) {
      return "";
    }
    Date date = new Date(millis);
    String formatted = "";
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
      formatted = dateFormat.format(date);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(formatted, StringUtil.decode(""));
    } catch (Exception ignored) {
    }
    return formatted;
  }

  /**
   * Returns 0 unless both values are positive, which also avoids division by zero; the division
   * truncates, so 7 and 2 give 3.
   */
  public final int divideOrDefault(int num, int denom) {
    if (num > 0 && denom > 0) {
      return num / denom;
    }
    return 0;
  }

  public final String uppercaseMatches(String text) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, StringUtil.decode(""));
    if (!text.isEmpty()) {
      String result = text;
      try {
        Pattern pattern = Pattern.compile(StringUtil.decode(""));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
          String matched = matcher.group();
          kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(matched, StringUtil.decode(""));
          String trimmed = kotlin.text.StringsKt.replace(matched, StringUtil.decode(""), "", false);
          if (trimmed != null) {
            String upper = trimmed.toUpperCase();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper, StringUtil.decode(""));
            // The matched text is compiled as its own regex, so every occurrence of it in result
            // is replaced at once, not just the current match.
            result = new kotlin.text.Regex(matched).replace(result, upper);
          } else {
            throw new NullPointerException(StringUtil.decode(""));
          }
        }
      } catch (Exception ignored) {
        // Any exception discards the replacements made so far and returns an empty string.
        result = "";
      }
      return result;
    }
    return "";
  }
}
