/*
 * A singleton that renders a millisecond timestamp as text using a SimpleDateFormat pattern taken
 * from a decoded string.
 */
package com.mireria.speedup.captain.lib.run.install;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    public static final DateFormatter INSTANCE;

    static {
        INSTANCE = new DateFormatter();
    }

    private DateFormatter() {
    }

    public final String formatDate(long j) {
        // A new SimpleDateFormat is built on each call, so callers share no formatter state.
        String format = new SimpleDateFormat(StringUtil.decode("")).format(new Date(j));
        return format;
    }
}
