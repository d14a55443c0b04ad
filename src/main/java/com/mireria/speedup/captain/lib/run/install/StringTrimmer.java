package com.mireria.speedup.captain.lib.run.install;

import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

/**
 * A class that contains some helper functions for {@link String}s.
 */
public final class StringTrimmer {

  /**
   * Removes the specified number of characters from the end of a string and returns the new string.
   *
   * @param string The string to remove characters from.
   * @param trimCount The number of characters to remove.
   * @return A new string with the specified number of characters removed from the end.
   */
  public final String trimSuffix(String string, int trimCount) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(string, StringUtil.decode(""));
    if (!TextUtils.isEmpty(string) && string.length() > trimCount) {
      String substring = string.substring(0, string.length() - trimCount);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, StringUtil.decode(""));
      return substring;
    }
    return string;
  }
}
