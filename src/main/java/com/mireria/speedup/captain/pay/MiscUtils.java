/*
 * String and intent helpers. maskMiddle keeps its length, builder and symbol count in instance
 * fields that each call overwrites, so one instance must not run it on two threads at once.
 * createImageCaptureIntent builds a camera capture request aimed at a file path. rotateLetters
 * applies ROT13, which undoes itself when applied twice.
 */
package com.mireria.speedup.captain.pay;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class MiscUtils {
  private int offset;

  private StringBuilder builder;

  private int symbolCount;

  private int length;

  /**
   * Keeps the first {@code keep} characters, inserts {@code symbol} a few times and appends the rest.
   */
  public final String maskMiddle(int keep, String str, String symbol) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "str");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(symbol, "symbol");
    // A keep of 50 or less always returns the input unchanged. Masking needs keep of at least 51
    // and a longer string.
    if (keep <= 50) {
      return str;
    }
    length = str.length();

    if (length > keep) {
      builder = new StringBuilder();
      String head = str.substring(0, keep);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(head, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
      builder.append(head);
      // One symbol is inserted per full 238 characters after the head. For example, keep 60 and
      // length 600 give 540/238 = 2 symbols.
      symbolCount = (length - keep) / 238;
      int count = 0;
      int maxCount = symbolCount;
      for (int i = count; i < maxCount; i++) {
        builder.append(symbol);
      }
      // The tail skips as many characters as symbols were counted, so one-character symbols keep
      // the length. In the example, chars 62..599 follow the two symbols. With fewer than 238
      // extra characters, the count is 0 and the string is rebuilt unchanged.
      String tail = str.substring(keep + symbolCount, length);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tail, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
      builder.append(tail);
      str = builder.toString();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(str, "mqdsf.toString()");
    }
    return str;
  }

  /**
   * 图片拍摄
   */
  public final Intent createImageCaptureIntent(String tempName) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tempName, "tempFile");
    Intent takePictureIntent;
    takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera app is asked to write the full-size photo to this path. The file itself is not
    // created here.
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempName)));
    return takePictureIntent;
  }

  /**
   * Shifts each letter by 13 places (ROT13).
   */
  public final String rotateLetters(String _input) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(_input, "_input");
    char ch;
    int len = _input.length();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < len; i++) {
      ch = _input.charAt(i);
      // 'a'..'m' and 'A'..'M' gain 13, 'n'..'z' and 'N'..'Z' lose 13, and others pass through.
      ch = (ch >= 'a' && ch <= 'm') ? (char) (ch + 13)
                                    : (ch >= 'A' && ch <= 'M') ? (char) (ch + 13)
                                                               : (ch >= 'n' && ch <= 'z') ? (char) (ch - 13)
                                                                                          : (ch >= 'N' && ch <= 'Z') ? (char) (ch - 13) : ch;
      // For example, "Hello" becomes "Uryyb", and rotating "Uryyb" gives "Hello" again.
      sb.append(ch);
    }
    String result = sb.toString();
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
    return result;
  }
}
