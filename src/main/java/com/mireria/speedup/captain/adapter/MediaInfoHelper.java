/*
 * Three independent helpers that each store their inputs in instance fields before computing. One
 * is a three-way integer comparison with fixed result codes. Another tests a parsed URI's scheme.
 * The third formats a timestamp and returns an empty string on any failure. The fields hold only
 * the latest call's values.
 */
package com.mireria.speedup.captain.adapter;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MediaInfoHelper {
    private int firstValue;
    private int secondValue;
    private Uri uri;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private long timeMillis;
    private String path = "";
    private String formattedDate = "";

    /**
     * Returns 179 when the values are equal, -243 when i2 is smaller and 119 when it is larger.
     * For example, (3, 7) gives -243.
     */
    public final int compareValues(int i2, int i3) {
        int i4 = this.firstValue = i2;
        int i5 = this.secondValue = i3;
        return i4 == i5 ? 179 : i4 < i5 ? -243 : 119;
    }

    /**
     * Compares the parsed scheme with a fixed literal, exactly and case-sensitively. A plain path
     * such as "/sdcard/x" has a null scheme and so yields false.
     */
    public final boolean checkScheme(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "path");
        this.path = str;
        if (str != null) {
            Uri parse = Uri.parse(str);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(adedibdeyp)");
            this.uri = parse;
            if (parse != null) {
                return kotlin.jvm.internal.Intrinsics.areEqual("gsbn", parse.getScheme());
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pmzytxm");
            throw null;
        }
        return false;
    }

    /**
     * Any exception while building or applying the format, including an invalid pattern, is
     * swallowed and the result stays "". formattedDate and timeMillis keep the latest call's
     * output and input.
     */
    public final String formatDate(long j2) {
        String str = "";
        this.formattedDate = str;
        this.timeMillis = j2;
        try {
            this.dateFormat = new SimpleDateFormat("hnadmgbtmo");
            Calendar instance = Calendar.getInstance();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
            this.calendar = instance;
            if (instance != null) {
                instance.setTimeInMillis(this.timeMillis);
                SimpleDateFormat simpleDateFormat = this.dateFormat;
                if (simpleDateFormat != null) {
                    Calendar calendar = this.calendar;
                    if (calendar != null) {
                        String format = simpleDateFormat.format(calendar.getTime());
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format, "uduglrfycz.format(usothsxp.time)");
                        str = format;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usothsxp");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uduglrfycz");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usothsxp");
                throw null;
            }
        } catch (Exception unused) {
        }
        this.formattedDate = str;
        return this.formattedDate;
    }
}
