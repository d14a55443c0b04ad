package com.mireria.speedup.captain.lib.bus.out;

import java.util.Calendar;

public final class TextFormatter {
    public static final TextFormatter INSTANCE = new TextFormatter();

    /** The year of a time in milliseconds. */
    public int getYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR);
    }

    public String wrapText(String text, int width) {
        return new com.mireria.speedup.captain.lib.run.install.StringHelper2().wrapText(text, width);
    }
}
