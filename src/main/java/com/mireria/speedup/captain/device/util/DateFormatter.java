/*
 * Formats a millisecond timestamp with a SimpleDateFormat pattern taken from StringUtil.decode,
 * using the default locale and time zone.
 */
package com.mireria.speedup.captain.device.util;

import com.mireria.speedup.captain.lib1.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String formatTime(long time) {
        // Zero means now: formatTime(0) formats System.currentTimeMillis(). Any other value,
        // including a negative one, is formatted as given.
        long displayTime = (time == 0) ? System.currentTimeMillis() : time;
        SimpleDateFormat formatter = new SimpleDateFormat(StringUtil.decode(""));
        Date curDate = new Date(displayTime);
        String resultTime = formatter.format(curDate);
        return resultTime;
    }
}
