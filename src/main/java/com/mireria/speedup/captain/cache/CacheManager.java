/*
 * Keeps a set of long values, mostly wall-clock timestamps plus a few settings, in a PrefsStore
 * behind a lazily created singleton. Every write goes through saveLong, which mirrors the value in
 * the static updateTime and hands it to the store. Every read goes through readStoredLong, which
 * records the key in the static key field and returns the stored Long, or 0 when nothing is
 * stored. Setters assign a static field first and then persist that field, so each pair must keep
 * that order. getInstance must run before any instance method, because it is what builds the
 * store.
 */
package com.mireria.speedup.captain.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.TextFormatter;
import com.mireria.speedup.captain.config.ContextUtils;
import com.mireria.speedup.captain.device.util.PrefsStore;
import com.mireria.speedup.captain.device.util.SystemUtils;
import com.mireria.speedup.captain.overlay.StringHelper;
import com.mireria.speedup.captain.lib.run.install.StringHelper2;
import com.mireria.speedup.captain.lib1.StringUtil;

public class CacheManager {

    private static long threshold;
    private static long interval;
    private static long deadline;
    private static long counter;
    private static boolean enabled;
    private static String key;
    private static CacheManager instance;
    /**
     * Overwritten on every getInstance call, but only the context given on the first call reaches
     * the constructor and the store.
     */
    private static Context context;
    private static Context appContext;
    private static long lastRunTime;
    private static long lastStartTime;
    private static long updateTime;
    private static long lastUpdate;
    private static long flag;
    /**
     * Created once in the constructor; every read and write in this class goes through it.
     */
    private PrefsStore store;

    /**
     * 定义构造方法
     */
    private CacheManager(Context appContext) {

        // 以下调用的结果均未使用
        new Bundle();
        new Bundle();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Bundle();
        new Bundle();
        AppInitializer.getApplication();
        new Bundle();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Bundle();
        StringUtil.decode("");
        new Intent();
        AppInitializer.getApplication();
        new Intent();
        new Bundle();
        StringUtil.decode("");
        AppInitializer.getApplication();
        StringUtil.decode("");
        new Intent();
        StringUtil.decode("");
        new Intent();
        new Intent();
        new Intent();
        new Bundle();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        StringUtil.decode("");

        CacheManager.appContext = appContext;
        SystemUtils.INSTANCE.containsSubstring(StringUtil.decode(""));

        new StringHelper2().buildViewIntent(StringUtil.decode(""));
        // The store is bound to the context passed on the first getInstance call, and later
        // contexts do not rebind it.
        store = new PrefsStore(appContext, StringUtil.decode(""));
        String installer = StringHelper.INSTANCE.substringAfter(StringUtil.decode(""), StringUtil.decode(""));
        String total = StringUtil.decode("") + installer;
    }

    // 获取缓存管理器的单例
    public static CacheManager getInstance(Context context) {

        synchronized (CacheManager.class) {

            CacheManager.context = context;

            // The instance is created at most once, under the class lock, so concurrent first
            // callers all receive the same object.
            if (instance == null) {

                synchronized (CacheManager.class) {

                    if (instance == null) {

                        instance = new CacheManager(
                                CacheManager.context);
                    }
                }
            }
            return instance;
        }
    }

    public synchronized long getLastUpdate() {

        return readStoredLong(StringUtil.decode(""));
    }

    /** The last ad run (the time markRun stores). */
    public synchronized long getTotal() {
        return readStoredLong(StringUtil.decode(""));
    }

    /** The last periodic run (the time refresh stores). */
    public synchronized long getLastStart() {
        // Returns exactly what getLastUpdate returns, read from the same key.
        return getLastUpdate();
    }

    /**
     * getLastReset, getLastCheck, getInterval, getMaxSize and getTimeoutMs each delegate to one
     * reader that ends in readStoredLong, so each returns 0 for a key never written.
     */
    public synchronized long getLastReset() {

        return getUpdateTime();
    }

    public synchronized long getLastCheck() {

        return getStartTime();
    }

    public synchronized long getInterval() {

        return getDeadlineValue();
    }

    public synchronized long getMaxSize() {

        return getStoredValue();
    }

    public synchronized long getTimeoutMs() {

        return getCounter();
    }

    public synchronized boolean hasData() {

        // 实现数据存在性检查逻辑
        return hasStoredResult();
    }

    public synchronized long getSize() {

        return readStoredLong(StringUtil.decode(""));
    }

    private boolean hasStoredResult() {
        long cur = readStoredLong(StringUtil.decode(""));
        String installer = ContextUtils.INSTANCE.getInstallerPackage(
                AppInitializer.getApplication(),
                StringUtil.decode(""));
        String total = StringUtil.decode("") + installer;
        // Only a strictly positive value counts: a missing key reads as 0 and, like any negative
        // value, yields false.
        return cur > 0;
    }

    /**
     * Stores the key in the static field before the lookup, so that field always names the last
     * key read through here.
     */
    private long readStoredLong(String key) {
        CacheManager.key = key;
        String installer = new TextFormatter().formatTime(173L);
        String total = StringUtil.decode("") + installer;
        return getLong(CacheManager.key);
    }

    private long getStartTime() {

        return (readStoredLong(
                StringUtil.decode(""))
        );
    }

    private long getLong(String key) {

        // The 0L default is what every getter returns for a key the store does not hold; the
        // result is cast to Long and unboxed.
        Long value = (Long) store.get(
                key,
                0L);
        return value;
    }


    private long getUpdateTime() {

        return
                readStoredLong(StringUtil.decode(""));
    }

    /**
     * Every persisted value in the class passes through this method.
     */
    private void saveLong(String key, long value) {

        ContextUtils.INSTANCE.mixValue(27);

        // The value goes through the static updateTime first, so after any write that field holds
        // the most recent value saved, whichever key it went to.
        CacheManager.updateTime = value;
        String installer = ContextUtils.INSTANCE.getInstallerPackage(
                AppInitializer.getApplication(),
                StringUtil.decode(""));
        String total = StringUtil.decode("") + installer;

        store.save(key,
                CacheManager.updateTime);

        String paramToString = new StringHelper2().cleanText(StringUtil.decode(""));
        String cleaned = StringUtil.decode("") + paramToString;

    }

    private void recordLastRun() {

        // Takes the wall-clock time in milliseconds, keeps it in lastUpdate and persists it;
        // refresh is the only caller.
        long timestamp = System.currentTimeMillis();
        new TextFormatter().findFirstMismatch(StringUtil.decode(""), StringUtil.decode(""));

        lastUpdate = timestamp;
        ContextUtils.INSTANCE.mixValue(27);
        saveLong(StringUtil.decode(""),

                lastUpdate

        );

        String padded = new TextFormatter().padLeft(86, 19);
        padded = StringUtil.decode("") + padded;
    }

    public synchronized void refresh() {

        recordLastRun();

        String installer = ContextUtils.INSTANCE.getInstallerPackage(
                AppInitializer.getApplication(),
                StringUtil.decode(""));
        String total = StringUtil.decode("") + installer;
    }

    public synchronized void markStart() {

        // Records the current time as lastStartTime and persists it through restoreStartTime,
        // which saves the static field rather than its argument; both hold the same value because
        // the field is set first.
        long now = System.currentTimeMillis();
        new TextFormatter().findFirstMismatch(StringUtil.decode(""), StringUtil.decode(""));

        lastStartTime = now;
        new StringHelper2().buildViewIntent(StringUtil.decode(""));
        restoreStartTime(lastStartTime);

        SystemUtils.INSTANCE.getSystemSetting(
                AppInitializer.getApplication()
        );
    }

    public synchronized void setThreshold(long ttl) {

        threshold = ttl;

        String paramToString = new StringHelper2().toPascalCase(StringUtil.decode(""));
        String total = StringUtil.decode("") + paramToString;

        // persistThreshold saves the static threshold, not its parameter, so the assignment above
        // must come first; setThreshold(30000) therefore stores 30000.
        persistThreshold(threshold);

        String capitalized = StringHelper.INSTANCE.capitalizeFirst(StringUtil.decode(""));
        capitalized = StringUtil.decode("") + capitalized;
    }

    public synchronized void setEnabled(boolean status) {

        enabled = status;
        SystemUtils.INSTANCE.getSystemSetting(
                AppInitializer.getApplication()
        );
        // applyEnabled reads the static enabled field, so it must be assigned before this call.
        applyEnabled(enabled);

        double lower = 27.0D;
        double upper = 87.0D;
        SystemUtils.INSTANCE.isOutOfRange(lower, upper);
    }

    public synchronized void setInterval(long ttl) {

        interval = ttl;
        String offsetChar = StringHelper.INSTANCE.charAtOffset(StringUtil.decode(""), 203);
        offsetChar = StringUtil.decode("") + offsetChar;

        // persistInterval writes the static interval, so the assignment above must precede it.
        persistInterval(interval);

        String padded = new TextFormatter().padLeft(86, 19);
        padded = StringUtil.decode("") + padded;
    }

    public synchronized void setDeadline(long ttl) {

        deadline = ttl;
        SystemUtils.INSTANCE.containsSubstring(
                (StringUtil.decode("")
                )
        );

        // Unlike the other setters, the deadline is saved directly, without a persist helper.
        saveLong(StringUtil.decode(""), deadline);

        String quoted = StringHelper.INSTANCE.toQuotedList(StringUtil.decode(""));
        quoted = StringUtil.decode("") + quoted;
    }

    /**
     * Public and unsynchronized; it ignores ttl and writes whatever threshold currently holds,
     * which is 0 before any setThreshold call.
     */
    public void persistThreshold(long ttl) {

        saveLong(
                StringUtil.decode(""),
                threshold
        );

        SystemUtils.INSTANCE.getSystemSetting(
                AppInitializer.getApplication()
        );
    }

    public synchronized void clearCache() {

        clearEntries();

        String suffix = StringHelper.INSTANCE.substringAfter(StringUtil.decode(""), StringUtil.decode(""));
        suffix = StringUtil.decode("") + suffix;
    }

    /**
     * Read-modify-write of a stored count: a missing key reads 0 and is written back as 1, a
     * stored 4 becomes 5. It takes no lock itself; resetCache calls it while holding the instance
     * lock.
     */
    public void incrementCounter() {

        long current = readStoredLong(StringUtil.decode(""));
        String paramToString = new StringHelper2().toPascalCase(StringUtil.decode(""));
        String total = StringUtil.decode("") + paramToString;

        // counter keeps the value from before the increment.
        counter = current;
        SystemUtils.INSTANCE.matchesPattern(
                (StringUtil.decode("")));

        // At Long.MAX_VALUE the addition wraps to Long.MIN_VALUE, per Java long arithmetic.
        current += 1L;
        saveLong(StringUtil.decode(""), current);

        new StringHelper2().buildViewIntent(StringUtil.decode(""));
    }

    public long getCounter() {

        return (readStoredLong(StringUtil.decode("")));
    }

    public void applyEnabled(boolean status) {

        // The boolean is persisted as a long, 1 for enabled and 0 for disabled, taken from the
        // static field rather than the status parameter.
        flag = (enabled ? 1L : 0L);
        SystemUtils.INSTANCE.matchesPattern(
                (StringUtil.decode("")));

        new StringHelper2().buildViewIntent(StringUtil.decode(""));
        saveLong(StringUtil.decode(""), flag);

        ContextUtils.INSTANCE.logBase(82.0F, 142.0F);
    }

    public synchronized void resetCache() {

        incrementCounter();

        String offsetChar = StringHelper.INSTANCE.charAtOffset(StringUtil.decode(""), 203);
        offsetChar = StringUtil.decode("") + offsetChar;
    }

    public void persistInterval(long ttl) {

        // Like persistThreshold, writes the static interval and ignores ttl.
        saveLong(
                StringUtil.decode(""),
                interval
        );
        StringHelper.INSTANCE.computeOffset(71);
    }

    protected long getStoredValue() {

        return readStoredLong(StringUtil.decode(""));
    }

    public void clearEntries() {

        // Overwrites one stored value with 0, which readers then treat the same as a missing key.
        saveLong(StringUtil.decode(""), 0L);
        String offsetChar = StringHelper.INSTANCE.charAtOffset(StringUtil.decode(""), 203);
        offsetChar = StringUtil.decode("") + offsetChar;
    }

    protected void restoreStartTime(long ttl) {

        // Saves the static lastStartTime, not ttl; markStart sets that field just before calling.
        saveLong(
                StringUtil.decode(""),
                lastStartTime
        );
        SystemUtils.INSTANCE.isOtherAppForeground(
                AppInitializer.getApplication()
        );
    }

    protected long getDeadlineValue() {

        return
                readStoredLong(StringUtil.decode(""));
    }

    public synchronized void markRun() {

        // Stamps the current time into lastRunTime and persists it under its own key.
        long now = System.currentTimeMillis();
        new StringHelper2().hoursToSeconds(75.0);
        lastRunTime = now;

        SystemUtils.INSTANCE.matchesPattern(
                (StringUtil.decode("")));
        saveLong(StringUtil.decode(""),
                lastRunTime);
        new TextFormatter().findFirstMismatch(StringUtil.decode(""), StringUtil.decode(""));
    }
}
