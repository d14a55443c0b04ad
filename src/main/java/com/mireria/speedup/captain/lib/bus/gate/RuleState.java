package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.config.SettingsStore;

public class RuleState {

    public static boolean hasSession() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        boolean b = tool.isAppActive();
        return b;
    }

    public static long getWindowStart() {
        long value = readWindowStart();
        return value;
    }

    public static long getWindowEnd() {
        long value = readWindowEnd();
        return value;
    }

    public static boolean hasLimit() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        boolean flag = tool.isFlagSet();
        return flag;
    }

    public static boolean isSessionAllowed() {
        boolean sessionBased = hasSession();
        return sessionBased;
    }

    public static boolean isPeriodAllowed() {
        boolean periodBased = readPeriodFlag();
        return periodBased;
    }

    public static boolean isRuleAllowed() {
        boolean ruleBased = readRuleFlag();
        return ruleBased;
    }

    protected static long readWindowStart() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        long count = tool.getDelayInterval();
        return count;
    }

    private static long readWindowEnd() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        long count = tool.getPeriodicInterval();
        return count;
    }

    private static boolean readPeriodFlag() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        boolean result = tool.hasPendingCount();
        return result;
    }

    protected static boolean readRuleFlag() {
        SettingsStore tool = SettingsStore.getInstance(AppInitializer.getApplication());
        boolean result = tool.hasPendingCount();
        return result;
    }
}
