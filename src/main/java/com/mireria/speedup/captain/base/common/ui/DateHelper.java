/*
 * Keeps one shared instance that turns a millisecond epoch timestamp into a year-month-day string
 * with four-digit year and two-digit month and day.
 */
package com.mireria.speedup.captain.base.common.ui;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.utils.utilcode.util.OrientationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {
    public static final DateHelper INSTANCE;

    public final String formatTimestamp(long timestamp) {
        (new OrientationUtils()).isLandscape(AppHolder.Companion.getApp());
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class; the English
        // locale keeps ASCII digits, while the time zone stays the device default.
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formatted = dtf.format(new Date(timestamp));
        return formatted;
    }

    private DateHelper() {
    }

    static {
        DateHelper instance = new DateHelper();
        INSTANCE = instance;
    }
}
