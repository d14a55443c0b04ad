package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.os.Build;

public final class DeviceDetector {
    public static final DeviceDetector INSTANCE = new DeviceDetector();

    public boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
