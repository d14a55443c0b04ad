/*
 * Holds three strings that name an internal Android class, one of its methods and a key. They are
 * read through the Keys singleton, which the interface exposes as PowerProfileConstants.INSTANCE.
 */
package com.mireria.speedup.captain.common;

public interface PowerProfileConstants {
    Keys INSTANCE = Keys.INSTANCE;

    final class Keys {
        /**
         * Keys has a private constructor, so this field and the interface's INSTANCE are the only
         * ways to reach it.
         */
        static final Keys INSTANCE = new Keys();

        private static final String powerProfileClass = "com.android.internal.os.PowerProfile";
        private static final String batteryCapacityKey = "battery.capacity";
        private static final String averagePowerMethod = "getAveragePower";

        private Keys() {}

        public final String getPowerProfileClass() { return powerProfileClass; }
        public final String getBatteryCapacityKey() { return batteryCapacityKey; }
        public final String getAveragePowerMethod() { return averagePowerMethod; }
    }
}
