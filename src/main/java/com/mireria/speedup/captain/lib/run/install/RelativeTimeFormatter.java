package com.mireria.speedup.captain.lib.run.install;

public final class RelativeTimeFormatter {
    public static final RelativeTimeFormatter INSTANCE = new RelativeTimeFormatter();

    /** A number of seconds as "n s", "n min", "n h" or "n d". */
    public String format(long seconds) {
        if (seconds < 60) return seconds + " s";
        if (seconds < 3600) return seconds / 60 + " min";
        if (seconds < 86400) return seconds / 3600 + " h";
        return seconds / 86400 + " d";
    }
}
