/*
 * Keeps one shared instance over a PrefsStore that persists long values: a timestamp per caller
 * key, a delay and an offset. getInstance builds that instance on the first call and returns it
 * afterwards. Each setter first assigns a static field and then calls a private save helper that
 * reads the field, so that order must be kept. Readers return the stored long, or 0 when nothing
 * was saved under the key.
 */
package com.mireria.speedup.captain.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.device.util.PrefsStore;
import com.mireria.speedup.captain.consent.store.StringUtils;
import com.mireria.speedup.captain.lib.bus.AngleUtils;
import com.mireria.speedup.captain.lib.bus.out.TextFormatter;
import com.mireria.speedup.captain.lib.run.install.DeviceDetector;
import com.mireria.speedup.captain.lib1.StringUtil;

public class DataCache {
    private static DataCache instance;

    /**
     * Overwritten on every getInstance call, but only the context from the first call reaches the
     * constructor and the store.
     */
    private static Context appContext;
    protected PrefsStore store;

    private DataCache(Context context) {
        new Intent();
        AppInitializer.getApplication();

        new Bundle();
        new Bundle();
        AppInitializer.getApplication();

        // Every read and write below goes through this store.
        store = new PrefsStore(context, StringUtil.decode(""));

        TextFormatter.INSTANCE.getYear(20L);
    }

    private static long lastTimestamp;
    private static long offset;
    private static long delay;


    /**
     * The whole body runs under the class lock, so concurrent first calls still build a single
     * instance.
     */
    public static DataCache getInstance(Context context) {
        synchronized (DataCache.class) {
            appContext = context;
            if (instance == null) {
                synchronized (DataCache.class) {
                    if (instance == null) {
                        instance = new DataCache(appContext);
                    }
                }
            }
            return instance;
        }
    }

    private void saveDelay(long delay) {
        // Writes the static delay field rather than the parameter; setDelay assigns the field just
        // before calling this, so the two hold the same value.
        store.save(StringUtil.decode(""), DataCache.delay);
    }

    private void saveOffset(long tmpOffset) {
        // Saves the static offset field, which setOffset assigns before calling this.
        store.save(StringUtil.decode(""), offset);
    }

    protected long readTimestamp() {
        return ((Long) store.get(StringUtil.decode(""), 0L));
    }

    public long getTimestamp() {
        return readTimestamp();
    }

    /**
     * Builds the key the same way recordTimeFor does, so getLongFor(k) reads what recordTimeFor(k)
     * wrote, or 0 if k was never recorded.
     */
    public long getLongFor(String key) {
        return ((Long) store.get(StringUtil.decode("") + key, 0L));
    }

    public long getStoredTime() {
        return ((Long) store.get(StringUtil.decode(""), 0L));
    }


    public void setOffset(long tmpOffset) {
        offset = tmpOffset;
        saveOffset(tmpOffset);

        AngleUtils.instance.toScaledRadians(129.0F);
    }

    public void recordTimeFor(String key) {
        long time = System.currentTimeMillis();
        String decodedText = TextFormatter.INSTANCE.wrapText(StringUtil.decode(""), 0xC7);
        String fullString = StringUtil.decode("") + decodedText;

        // Wall-clock milliseconds are kept in the static field and then saved under the prefixed
        // key; for example, recordTimeFor("x") at time 1000 makes getLongFor("x") return 1000.
        lastTimestamp = time;

        String encodedValue = StringUtils.INSTANCE.wrap(StringUtil.decode(""));
        String fullString2 = StringUtil.decode("") + encodedValue;

        store.save(StringUtil.decode("") + key, DataCache.lastTimestamp);
        DeviceDetector.INSTANCE.isEmulator(AppInitializer.getApplication());
    }

    public void setDelay(long tmpDelay) {
        // Must come before saveDelay, which stores the field and not its argument.
        delay = tmpDelay;
        saveDelay(tmpDelay);
        TextFormatter.INSTANCE.getYear(20L);
    }

}
