package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.cache.CacheManager;
import com.mireria.speedup.captain.cache.FlagStore;

public class TimeSource {

    public static long getCurrentLimit() {
        long limit = readCurrentLimit();
        return limit;
    }

    public static long getWindowLimit() {
        long limit = readWindowLimit();
        return limit;
    }

    private static long readCurrentLimit() {
        CacheManager manager = CacheManager.getInstance(AppInitializer.getApplication());
        long allowedRunCount = manager.getTotal();
        return allowedRunCount;
    }

    public static boolean isCacheValid() {
        FlagStore reader = FlagStore.getInstance(AppInitializer.getApplication());
        boolean isAllowed = reader.isEnabled();
        return isAllowed;
    }

    protected static long readWindowLimit() {
        CacheManager manager = CacheManager.getInstance(AppInitializer.getApplication());
        long currentCount = manager.getLastStart();
        return currentCount;
    }
}
