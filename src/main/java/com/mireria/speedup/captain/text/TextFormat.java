/*
 * Provides stateless text helpers through a single shared instance: formatting the date a number
 * of days ahead, converting ASCII to full-width characters, and testing one bit of an int.
 */
package com.mireria.speedup.captain.text;

import android.text.format.Time;

import kotlin.jvm.internal.Intrinsics;
import com.mireria.speedup.captain.lib1.StringUtil;

public final class TextFormat {

    public static final TextFormat instance;
    static {
        instance = new TextFormat();
    }

    private TextFormat() {}

    // Formats the date the given number of days from today; large offsets are capped.
    public final String formatDateAfterDays(int i) {
        // Offsets above 54 become 48; for example 60 gives 48, and 54 stays 54. Negative offsets
        // pass through unchanged and give past dates.
        int i2 = i > 0x36 ? 0x30 : i;
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        // Working in Julian days lets the added days cross month and year boundaries, and
        // setJulianDay then rebuilds the calendar fields.
        int julianDayFromMillis = Time.getJulianDay(time.toMillis(false), time.gmtoff);
        julianDayFromMillis += i2;
        time.setJulianDay(julianDayFromMillis);
        // Any exception while formatting gives an empty string instead of an error.
        try {
            String str = "";
            String format = time.format(StringUtil.decode(str));
            String str2 = "";
            Intrinsics.checkExpressionValueIsNotNull(format, StringUtil.decode(str2));
            return format;
        } catch (Exception e2) {
            return "";
        }
    }

    // Converts spaces and printable ASCII characters to their full-width forms.
    public final String toFullWidth(String str) {
        String str2 = "";
        Intrinsics.checkParameterIsNotNull(str, StringUtil.decode(str2));
        String str3 = "";
        if (str.length() == 0) {
            return str3;
        }
        char[] charArray = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, StringUtil.decode(str2));
        int length = charArray.length;
        for (int index = 0; index < length; index++) {
            if (charArray[index] == ' ') {
                // A plain space becomes U+3000, the full-width ideographic space.
                charArray[index] = (char) 0x3000;
                continue;
            }
            if (33 <= charArray[index] && charArray[index] <= '~') {
                // Characters from '!' (0x21) to '~' (0x7E) move up by 0xFEE0 into U+FF01..U+FF5E;
                // for example 'A' (0x41) becomes 0xFF21. Any other character is left as it is.
                charArray[index] = (char) (charArray[index] + 0xFEE0);
                continue;
            }
            charArray[index] = charArray[index];
        }
        return new String(charArray);
    }

    // Checks whether the bit at the given 1-based position is set.
    public final boolean isBitSet(int i, int i2) {
        // The position is 1-based: isBitSet(6, 2) shifts 6 right by 1 to get 3, and 3 & 1 is 1, so
        // it returns true. Position 0 gives a shift of -1, which Java masks to 31, so the sign bit
        // is tested.
        return ((i >> (i2 - 1)) & 0x1) == 0x1;
    }
}
