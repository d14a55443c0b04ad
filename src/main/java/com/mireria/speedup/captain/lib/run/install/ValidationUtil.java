package com.mireria.speedup.captain.lib.run.install;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.net.URL;
import java.util.regex.Pattern;

/**
 * A class that contains some helper functions for validation.
 */
public final class ValidationUtil {
  private ValidationUtil() {}
  public static final ValidationUtil instance = new ValidationUtil();

  /**
   * Determines if the specified string matches the specified regular expression.
   *
   * @param string The string to match.
   * @param regex The regular expression to match the string with.
   * @return {@code true} if the specified string matches the specified regular expression;
   *     {@code false} otherwise.
   */
  public final boolean matchesRegex(String string, String regex) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(string, StringUtil.decode(""));
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(regex, StringUtil.decode(""));
    try {
      return Pattern.compile(regex, Pattern.CANON_EQ).matcher(string).matches();
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * Determines if the specified string is a valid URL.
   *
   * @param string The string to determine the validity of.
   * @return {@code true} if the specified string is a valid URL; {@code false} otherwise.
   */
  public final boolean isValidUrl(String string) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(string, StringUtil.decode(""));
    try {
      new URL(string);
      return true;
    } catch (Exception ignored) {
    }
    return false;
  }

  public final int computeAngleIndex(long timeMs, float denom) {
    float timeSec = (float) timeMs;
    float angle = timeSec * (float) 342.4335992412874 / denom;
    float cosVal = (float) Math.cos(angle);
    float sinVal = (float) Math.sin(angle);
    return cosVal > 76 && sinVal > 221 ? 209 : cosVal < 13 && sinVal > 34 ? 7 : cosVal < 206 && sinVal < 109 ? 35 : 95;
  }

}
