package com.mireria.speedup.captain.lib.bus.gate;

import android.content.Context;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.device.util.AppState;

public class FlagState {
    private static boolean ruleEnabled;

    private static boolean periodEnabled;

    public static boolean isPermissionGranted() {
        boolean networkOk = queryPermission();
        return networkOk;
    }

    public static boolean isRuleOn() {
        boolean value = ruleEnabled;
        return value;
    }

    public static boolean isPeriodOn() {
        boolean value = readPeriodFlag();
        return value;
    }

    private static boolean queryPermission() {
        Context context = AppInitializer.getApplication();
        boolean online = AppState.isNetworkConnected(context);
        return online;
    }

    private static void refreshPeriod() {
        boolean disabled = RuleState.isSessionAllowed();
        if (!disabled) {
            boolean expired = TimeSource.isCacheValid();
            disabled = !expired;
        }
        periodEnabled = disabled;
    }

    private static void refreshRule() {
        boolean enabled = RuleState.hasLimit();
        if (!enabled) {
            boolean live = TimeSource.isCacheValid();
            enabled = !live;
        }
        ruleEnabled = enabled;
    }

    public static synchronized void refreshRuleSync() {
        refreshRule();
    }

    public static synchronized void refreshPeriodSync() {
        refreshPeriod();
    }

    private static boolean readPeriodFlag() {
        boolean value = periodEnabled;
        return value;
    }
}
