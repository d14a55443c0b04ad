package com.mireria.speedup.captain.pay.callbacks;

/**
 * Stats calls of the pay classes. Nothing is sent (like BillingManager.log, reporting is off);
 * the value-returning members only compute a value, which their callers do not use.
 */
public final class StatsReporter {
    public static final StatsReporter instance = new StatsReporter();

    private StatsReporter() {
    }

    public static int track(int event, int value) {
        return event * 31 + value;
    }

    public final void logEvent(String name) {
    }

    public final void track(String name) {
    }

    public final float logValue(long event, float value) {
        return event * value;
    }

    public final float report(long event, float value) {
        return event * value;
    }

    public final String lookup(String key) {
        return key;
    }

    public final String format(String text) {
        return "[" + text + "]";
    }
}
