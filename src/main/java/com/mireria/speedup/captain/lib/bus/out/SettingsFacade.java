package com.mireria.speedup.captain.lib.bus.out;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.mireria.speedup.captain.base.base.AppHolder;

/**
 * Device power state read from the system settings services.
 */
public final class SettingsFacade {
    private SettingsFacade() {
    }

    /** True while the device is in Doze (idle) mode. */
    public static boolean isDeviceIdle() {
        PowerManager pm = (PowerManager) AppHolder.getContext().getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm != null && pm.isDeviceIdleMode();
    }
}
