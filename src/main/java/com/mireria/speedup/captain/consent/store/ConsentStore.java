package com.mireria.speedup.captain.consent.store;

/**
 * Holds the loaded out-of-app interstitial (Purpose.AD) until its host shows it. The splash (Key.SPLASH)
 * is ready once such an ad is held.
 */
public final class ConsentStore {
    public enum Purpose { AD }

    public enum Key { SPLASH }

    private static Object ad;

    private ConsentStore() {
    }

    public static synchronized void set(Purpose purpose, Object value) {
        ad = value;
    }

    public static synchronized boolean isGranted(Purpose purpose) {
        return ad != null;
    }

    public static boolean isReady(Key key) {
        return isGranted(Purpose.AD);
    }

    /** Hands the held ad to its host and forgets it. */
    public static synchronized Object take(Purpose purpose) {
        Object value = ad;
        ad = null;
        return value;
    }
}
