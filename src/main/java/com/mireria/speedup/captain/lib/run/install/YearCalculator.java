/*
 * Singleton that returns the calendar year of an epoch-millisecond timestamp in the default time
 * zone.
 */
package com.mireria.speedup.captain.lib.run.install;

import java.util.Calendar;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class YearCalculator {
    public static final YearCalculator INSTANCE = new YearCalculator();

    private YearCalculator() {
        super();
    }

    public final int getYear(long time_update) {
        Calendar calendar = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calendar, StringUtil.decode(""));
        calendar.setTimeInMillis(time_update);
        // Field 1 is Calendar.YEAR. A timestamp of 0 gives 1970 in UTC but 1969 in zones west of
        // UTC.
        return calendar.get(1);
    }
}
