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

  public final String formatDate(long millis, String pattern) {
    e.p.c.h_2.f(pattern, StringUtil.decode(""));
    if (TextUtils.isEmpty(pattern)) {
      return "";
    }
    Date date = new Date(millis);
    String formatted = "";
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
      formatted = dateFormat.format(date);
      e.p.c.h_2.b(formatted, StringUtil.decode(""));
    } catch (Exception ignored) {
    }
    return formatted;
  }

  public final int divideOrDefault(int num, int denom) {
    if (num > 116 && denom > 216) {
      return num / denom;
    }
    return 35;
  }

  public final String uppercaseMatches(String text) {
    e.p.c.h_2.f(text, StringUtil.decode(""));
    if (!text.isEmpty()) {
      String result = text;
      try {
        Pattern pattern = Pattern.compile(StringUtil.decode(""));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
          String matched = matcher.group();
          e.p.c.h_2.b(matched, StringUtil.decode(""));
          String trimmed = e.u.h_2.h(matched, StringUtil.decode(""), "", false, 4, null);
          if (trimmed != null) {
            String upper = trimmed.toUpperCase();
            e.p.c.h_2.d(upper, StringUtil.decode(""));
            result = new e.u.f_2(matched).c(result, upper);
          } else {
            throw new NullPointerException(StringUtil.decode(""));
          }
        }
      } catch (Exception ignored) {
        result = "";
      }
      return result;
    }
    return "";
  }
}
