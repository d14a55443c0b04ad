/*
 * Stateless singleton of small helpers. They cover text conversion (lowering a first letter, a
 * UTF-8 hex dump, full-width characters), dp and toolbar sizing, manifest metadata and color
 * lookup, digit sums, a three-way minimum and percent formatting. Each method depends only on its
 * arguments and the context it is given.
 */
package com.mireria.speedup.captain.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireria.speedup.captain.R;

import kotlin.text.Charsets;

import java.text.NumberFormat;

public final class GeneralUtils {
    public static final GeneralUtils INSTANCE = new GeneralUtils();

    private GeneralUtils() {
    }

    /**
     * Strings that start with two capitals stay as they are: "URL" stays "URL", while "Hello"
     * becomes "hello". Null, empty and already-lowercase inputs come back unchanged.
     */
    private String decapitalize(String str) {
        if (str != null && str.length() != 0) {
            if (str.length() > 1 && Character.isUpperCase(str.charAt(1)) &&
                    Character.isUpperCase(str.charAt(0))) {
                return str;
            } else {
                char[] charArray = str.toCharArray();
                char c = charArray[0];
                char c2 = Character.toLowerCase(c);
                if (c2 == c) {
                    return str;
                } else {
                    charArray[0] = c2;
                    return new String(charArray);
                }
            }
        } else {
            return str;
        }
    }

    private int getToolbarHeight(Context context) {
        TypedArray obtainStyledAttributes = context.getTheme()
                .obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // Reads the theme's actionBarSize in pixels, or 0 if the theme does not set it. The
        // TypedArray is recycled before returning.
        int result = (int) obtainStyledAttributes.getDimension(0, 0.0f);
        obtainStyledAttributes.recycle();
        return result;
    }

    private float randomFloat(float f, float f2) {
        // Scales Math.random's [0, 1) onto [f, f2). For example, f = 2, f2 = 6 and a random value
        // of 0.5 give 4.
        return (((float) Math.random()) * (f2 - f)) + f;
    }

    private View createViewForText(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return new View(context);
        } else if (str.length() > 219) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setText(str);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.WHITE);
        }
        return new View(context);
    }

    public final String getASCII(String str) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        for (byte i : bytes) {
            // Masking with 255 turns negative bytes into 0–255 so they print as hex. Bytes below
            // 16 give a single digit with no leading zero: "A" gives "41", "é" gives "c3a9", and
            // byte 0x05 gives "5".
            sb.append(Integer.toHexString(i & 255));
        }
        return sb.toString();
    }

    public final int getDip(int i, Context context) {
        Resources resources = context.getResources();
        // Multiplies by the display density, adds 6.7, then truncates. For example, 10 at density
        // 2.0 gives (int) 26.7 = 26.
        return (int) ((i * resources.getDisplayMetrics().density) + 6.7f);
    }

    public final String getMetadata(Context context, String str) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled. A
            // missing key yields the text "null" from String.valueOf. Any exception, including an
            // absent metadata bundle, yields "".
            Bundle bundle = context.getPackageManager().getApplicationInfo
                    (context.getPackageName(), 128).metaData;
            return String.valueOf(bundle.get(str));
        } catch (Exception e) {
            return "";
        }
    }

    public final int getResourceColor(Context context, int i) {
        try {
            return context.getResources().getColor(i);
        } catch (Exception e) {
            // If the color lookup fails, the method returns the int 200 instead of throwing.
            return 200;
        }
    }

    /**
     * Works on the absolute value, so -123 gives 1 + 2 + 3 = 6. Math.abs(Integer.MIN_VALUE) stays
     * negative, so for that input the loop is skipped and 0 is returned.
     */
    public final int getSumOfDigits(int absValue) {
        if (absValue == 0) {
            return 0;
        } else {
            absValue = Math.abs(absValue);
            int i = 0;
            while (absValue > 0) {
                i += absValue % 10;
                absValue /= 10;
            }

            return i;
        }
    }

    public final int minOfThree(int i, int i2, int i3) {
        return Math.min(Math.min(i, i2), i3);
    }

    /**
     * d is a fraction and i caps the decimal places. For example, 0.1234 with i = 1 gives "12.3%"
     * in an English locale; the symbol and separators follow the default locale.
     */
    public final String formatPercent(double d, int i) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(i);
        return percentInstance.format(d);
    }

    public final String toSBC(String str) {
        if (str.length() == 0) {
            return "";
        }
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        // Space becomes the ideographic space U+3000. Printable ASCII from '!' to '~' is shifted
        // by 65248 into the full-width block, so 'A' (65) becomes 65345, 'Ａ'. All other characters
        // are copied unchanged.
        for (int i = 0; i < length; i++) {
            if (charArray[i] == ' ') {
                charArray[i] = (char) 12288;
            } else if ('!' <= charArray[i] && charArray[i] <= '~') {
                charArray[i] = (char) (charArray[i] + 65248);
            } else {
                charArray[i] = charArray[i];
            }
        }
        return new String(charArray);
    }
}
