/*
 * Provides one shared instance that reads typed settings (long, int, string and JSON array) from
 * the configuration kept by ConfigSyncer, each under a key from StringUtil.decode. The constructor
 * stores the context and the values that getAppKey, getStoreName, getVersion and getDeviceId hand
 * to the base class, then calls init(). Boolean checks treat a long of exactly 1 as set, any
 * positive long as present, or test a string for equality. Per-app readers join buildKey(appId)
 * with a fixed suffix. After applyConfig passes a response to the base class, it posts a task that
 * sends a START event through StatReporter.
 */
package com.mireria.speedup.captain.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.lib.bus.gate.UrlEncoder;
import com.mireria.speedup.captain.lib.run.install.DateFormatter;
import com.mireria.speedup.captain.lib.run.install.NumberUtils;
import com.mireria.speedup.captain.lib.run.install.ValidationUtil;
import com.mireria.speedup.captain.lib1.StringUtil;

import org.json.JSONArray;

/***
 * Singleton view over the synced configuration, exposing typed lookups.
 */
public class SettingsStore extends ConfigSyncer {


    /**
     * Returned by getVersion; assigned in the constructor.
     */
    protected String dataKey;
    /**
     * Returned by getStoreName; assigned in the constructor.
     */
    protected String stateKey;
    /**
     * Returned by getAppKey; as a field initializer it is set before the constructor body runs.
     */
    protected String keyPrefix = StringUtil.decode("");

    /**
     * Returned by getDeviceId; assigned in the constructor.
     */
    protected String cacheKey;
    private static SettingsStore instance;


    private SettingsStore(Context context) {
        // Throwaway objects and calls; their results are not kept.
        new Bundle();
        new Intent();
        new Bundle();
        new Bundle();
        AppInitializer.getApplication();
        new Bundle();
        new Bundle();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        StringUtil.decode("");
        StringUtil.decode("");
        new Bundle();
        new Intent();
        new Intent();
        new Intent();
        new Intent();
        AppInitializer.getApplication();
        StringUtil.decode("");
        AppInitializer.getApplication();
        new Intent();
        StringUtil.decode("");
        AppInitializer.getApplication();
        new Intent();
        StringUtil.decode("");
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Bundle();
        new Intent();
        new Intent();
        // The three key fields and context are set before init() runs, so anything init reads
        // through the getters sees them assigned rather than null.
        this.dataKey = StringUtil.decode("");
        this.stateKey = StringUtil.decode("");
        this.cacheKey = StringUtil.decode("");
        this.context = context;
        // The validation results here and at the next matchesRegex call are not kept and do not
        // affect construction.
        ValidationUtil.instance.isValidUrl(StringUtil.decode(""));
        init();
        ValidationUtil.instance.matchesRegex(StringUtil.decode(""), StringUtil.decode(""));
    }

    /**
     * Picks one of two decoded prefixes: the first only when appId differs from both decoded
     * values, the second otherwise; a null appId throws NullPointerException because equals is
     * called on it.
     */
    private String buildKey(String appId) {

        if (!appId.equals(StringUtil.decode("")) && !appId.equals(StringUtil.decode(""))) {

            return StringUtil.decode("");
        }

        return StringUtil.decode("");
    }

    /**
     * The whole method holds the class lock, so only one instance is ever created; the first
     * caller's context is kept and later context arguments are ignored.
     */
    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each readCount method returns the long stored under its own key.
     */
    public long readCountA() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountB() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountC() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountD() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountE() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountF() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountG() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountH() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountI() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountJ() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountK() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountL() {
        return getLong(StringUtil.decode(""));
    }

    public long readCountM() {
        return getLong(StringUtil.decode(""));
    }

    public JSONArray readListN() {
        return getArray(StringUtil.decode(""));
    }

    public JSONArray readListO() {
        return getArray(StringUtil.decode(""));
    }


    /**
     * The key is the prefix from buildKey followed by four decoded parts; the other per-app
     * readers below build keys the same way and differ only in the suffix and the typed getter.
     */
    public JSONArray readListFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getArray(key);
    }

    public long readCountFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getLong(key);
    }

    public long readSizeFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getLong(key);
    }

    public JSONArray readItemsFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getArray(key);
    }

    /**
     * Returns the int stored under the per-app key built from appId.
     */
    public int readLevelFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getInt(key);
    }

    public int readRankFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getInt(key);
    }

    public int readStateFor(String appId) {
        String prefix = buildKey(appId);
        String key = prefix + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("") + StringUtil.decode("");
        return getInt(key);
    }




    /**
     * Synchronized on the instance, the same lock as applyConfig, so this read never overlaps a
     * config update.
     */
    public synchronized long readCountX() {
        return getLong(StringUtil.decode(""));
    }

    public synchronized long readCountY() {
        return getLong(StringUtil.decode(""));
    }

    public JSONArray readListZ() {
        return getArray(StringUtil.decode(""));
    }

    public JSONArray readListA0() {
        return getArray(StringUtil.decode(""));
    }


    /**
     * True only when the stored long is exactly 1; 0, 2 or -1 all give false, and the values
     * computed in between do not change the result.
     */
    public boolean isFlagSet() {

        long value = getLong(StringUtil.decode(""));
        String encodedKey = UrlEncoder.INSTANCE.encodeIfNeeded(StringUtil.decode(""), StringUtil.decode(""));
        String l = StringUtil.decode("") + encodedKey;
        return value == 1;
    }

    /**
     * Same rule as isFlagSet: true only for a stored value of exactly 1.
     */
    public boolean isToggleOn() {
        long value = getLong(StringUtil.decode(""));
        ValidationUtil.instance.computeAngleIndex(96L, 114.0F);
        return value == 1;
    }

    public boolean isAppActive() {
        long value = getLong(StringUtil.decode(""));
        new NumberUtils().containsSubstring(StringUtil.decode(""));
        return value == 1;
    }


    @Override
    protected String getAppKey() {
        return keyPrefix;
    }

    /**
     * True for any positive count; 0 or a negative value gives false.
     */
    public boolean hasPendingCount() {
        return getLong(StringUtil.decode("")) > 0;
    }

    public boolean hasRetryCount() {
        return getLong(StringUtil.decode("")) > 0;
    }

    public boolean hasFailCount() {
        return getLong(StringUtil.decode("")) > 0;
    }

    /**
     * An exact, case-sensitive equality test of the stored string against a decoded value; the
     * other string checks below follow the same rule with their own keys.
     */
    public boolean isStatusOk() {
        return getString(StringUtil.decode("")).equals(StringUtil.decode(""));
    }

    public boolean isStateReady() {
        return getString(StringUtil.decode("")).equals(StringUtil.decode(""));
    }

    public boolean isModeActive() {
        return getString(StringUtil.decode("")).equals(StringUtil.decode(""));
    }

    public boolean isSyncDone() {
        return getString(StringUtil.decode("")).equals(StringUtil.decode(""));
    }

    @Override
    protected String getStoreName() {
        return stateKey;
    }

    public boolean isPlanValid() {
        return getString(StringUtil.decode("")).equals(StringUtil.decode(""));
    }

    @Override
    protected String getVersion() {
        return dataKey;
    }

    public boolean hasSentCount() {
        return getLong(StringUtil.decode("")) > 0;
    }

    /**
     * Unlike the has*Count checks, only the value 1 means done; a value of 2 gives false.
     */
    public boolean isFirstRunDone() {
        return getLong(StringUtil.decode("")) == 1;
    }

    @Override
    protected String getDeviceId() {
        return cacheKey;
    }


    /**
     * An inner, non-static class, so each task holds a reference to this store; the date and label
     * are computed when the task is created, before run.
     */
    class SyncReportTask implements Runnable {

        String date = DateFormatter.INSTANCE.formatDate(10L);

        {
            String label = StringUtil.decode("") + date;
        }

        @Override
        public void run() {
            // Sends a START event through StatReporter, which posts it to EventRouter with a
            // delay.
            StatReporter.send(new CoreModule.Builder(CoreModule.Action.START).build());
        }
    }

    /**
     * Synchronized so that config application and the synchronized readers never interleave.
     */
    @Override
    protected synchronized void applyConfig(String response) {
        // The base class applies the response first, so the report is sent only after the new
        // config is in place.
        super.applyConfig(response);

        SyncReportTask reportTask = new SyncReportTask();
        // The report runs on the sync thread rather than on the caller of applyConfig.
        postToSyncThread(reportTask);
    }

    // The four settings below are read under hidden keys, as all the others.
    public long getSplashWaitSeconds() {
        return getLong(StringUtil.decode(""));
    }

    public long getDelayInterval() {
        return getLong(StringUtil.decode(""));
    }

    public long getPeriodicInterval() {
        return getLong(StringUtil.decode(""));
    }

    public long readIntervalSeconds() {
        return getLong(StringUtil.decode(""));
    }

    /**
     * Returns the long stored under its own key, like the readCount methods above.
     */
    public long readCountZ() {
        return getLong(StringUtil.decode(""));
    }


    /**
     * Always true, so any base-class check of this flag passes.
     */
    @Override
    protected boolean isEnabled() {
        return true;
    }
}
