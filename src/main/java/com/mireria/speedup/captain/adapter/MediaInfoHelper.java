package com.mireria.speedup.captain.adapter;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every call overwrites the shared fields, so one instance holds only the latest inputs and
 * results.
 */
public final class MediaInfoHelper {
    private int firstValue;
    private int secondValue;
    private Uri uri;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private long timeMillis;
    private String path = "";
    private String formattedDate = "";

    public final int compareValues(int i2, int i3) {
        int i4 = this.firstValue;
        int i5 = this.secondValue;
        return i4 == i5 ? 179 : i4 < i5 ? -243 : 119;
    }

    public final boolean checkScheme(String str) {
        e.p.c.h_2.f(str, "path");
        // The path is stored before parsing, even when the scheme check fails.
        this.path = str;
        if (str != null) {
            Uri parse = Uri.parse(str);
            e.p.c.h_2.b(parse, "Uri.parse(adedibdeyp)");
            this.uri = parse;
            if (parse != null) {
                // True only when the parsed scheme equals the fixed string.
                return e.p.c.h_2.a("gsbn", parse.getScheme());
            }
            e.p.c.h_2.p("pmzytxm");
            throw null;
        }
        return false;
    }

    /**
     * A fresh formatter and calendar are created on each call.
     */
    public final String formatDate(long j2) {
        String str = "";
        this.formattedDate = str;
        // Any exception while formatting leaves the result as an empty string instead of
        // propagating.
        try {
            this.dateFormat = new SimpleDateFormat("hnadmgbtmo");
            Calendar instance = Calendar.getInstance();
            e.p.c.h_2.b(instance, "Calendar.getInstance()");
            this.calendar = instance;
            if (instance != null) {
                instance.setTimeInMillis(this.timeMillis);
                SimpleDateFormat simpleDateFormat = this.dateFormat;
                if (simpleDateFormat != null) {
                    Calendar calendar = this.calendar;
                    if (calendar != null) {
                        String format = simpleDateFormat.format(calendar.getTime());
                        e.p.c.h_2.b(format, "uduglrfycz.format(usothsxp.time)");
                        str = format;
                    } else {
                        e.p.c.h_2.p("usothsxp");
                        throw null;
                    }
                } else {
                    e.p.c.h_2.p("uduglrfycz");
                    throw null;
                }
            } else {
                e.p.c.h_2.p("usothsxp");
                throw null;
            }
        } catch (Exception unused) {
        }
        // The result is cached in formattedDate as well as returned.
        this.formattedDate = str;
        return this.formattedDate;
    }
}
