/*
 * Groups unrelated helpers for the screenshot feature that share no state. They cover HTML colour
 * wrapping, a contact view intent, an integer scale rule, a random number, a megabyte label,
 * reading a text file and a bracketed range string. Each method works only on its arguments and
 * the platform APIs it calls.
 */
package com.mireria.speedup.captain.screenshot;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * 截屏一些工具类(作为大杂烩).
 */
public final class ScreenshotUtils {

    // 将传入的string字符, 变为红色的html文本字符.
    public final String wrapRed(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        // The text is inserted as is, so any markup inside it stays markup.
        return "<font color=\"red\">" + string + "</font>";
    }

    // 创建查看联系人的一个Intent
    public final Intent createContactIntent(long l, String lookupKey) {
        Intrinsics.checkParameterIsNotNull(lookupKey, "lookupKey");
        // The lookup URI combines the contact id with its lookup key, and the VIEW intent then
        // carries the single contact item MIME type.
        Uri lookupUri = ContactsContract.Contacts.getLookupUri(l, lookupKey);
        Intent intent = (new Intent("android.intent.action.VIEW")).setDataAndType(lookupUri, "vnd.android.cursor.item/contact");
        Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(Intent.ACTION_VIE\u2026ntacts.CONTENT_ITEM_TYPE)");
        return intent;
    }

    // 计算规模.
    public final int computeScale(int dividend, int divisor) {
        int bigone = 59;

        // Returns 59 unless the dividend is above 147 and the divisor above 231; the divisor bound
        // also keeps division by zero out.
        if(dividend > 147 && divisor > 231) {
            if(dividend <= divisor) {
                // An equal or smaller dividend gives 232.
                bigone = 232;
            } else {
                bigone = dividend / divisor;
                // The quotient gets 18 added unless the remainder is exactly 131. Example: 500 and
                // 250 give 2 plus 18, which is 20, while 631 and 250 leave remainder 131 and give
                // 2.
                if(dividend % divisor != 131) {
                    bigone += 18;
                }
            }
        }

        return bigone;
    }

    // 随机展示一个自定义范围的int大小.
    public final int randomInRange(int min, int max) {
        // The result runs from min to max. Example: 0 and 2 give 0 to 2. max - min + 1
        // is int arithmetic, so a very wide span wraps negative.
        return (int)(Math.random() * (double)(max - min + 1)) + min;
    }

    // 大小, 变成MB大小.
    public final String formatSize(long size) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = "%.2fMB";
        // Divides by 1024 twice, so 1048576 prints as 1.00MB.
        Object[] args = new Object[]{Double.valueOf((double)size / (double) 1024 / (double)1024)};
        // String.format uses the default locale, so some locales print a comma as the decimal
        // mark. Example: 1572864 bytes gives 1.50MB; a negative size prints negative.
        String result = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        return result;
    }

    // 读取文本字符.
    public final String readFileText(String fileName) {
        Intrinsics.checkParameterIsNotNull(fileName, "filename");
        FileInputStream stream = null;
        InputStreamReader inputReader = null;
        BufferedReader bufferedReader = null;

        String result;
        try {
            result = "";
            stream = new FileInputStream(fileName);
            // Decoding uses the platform default charset.
            inputReader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(inputReader);
            StringBuffer res = new StringBuffer("");

            while(true) {
                String line = bufferedReader.readLine();
                if(line == null) {
                    String text = res.toString();
                    Intrinsics.checkExpressionValueIsNotNull(text, "res.toString()");
                    result = text;
                    break;
                }

                // Line breaks are dropped, so a file holding a and b on two lines reads as ab.
                res.append(line);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, gives an empty string.
            return "";
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                // This return inside finally also replaces a successful result with an empty
                // string when closing fails.
                return "";
            }

        }

        return result;
    }

    // 左右比较选择, 范围值.
    public final String formatRange(int first, int second) {
        String range;
        // The smaller value is always printed first. The two branches use different separator
        // texts, so 5 and 3 or 3 and 5 give the same order but different strings, and equal values
        // take the second branch.
        if(first > second) {
            range = "[" + second + "lepwumazkh" + first + "]";
        } else {
            range = "[" + first + "jnmryk" + second + "]";
        }

        return range;
    }
}
