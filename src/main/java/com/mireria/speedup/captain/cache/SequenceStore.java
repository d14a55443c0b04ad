/*
 * Persists a long counter per key in a PrefsStore behind one shared instance. incrementSequence
 * reads the current value through loadSequence and getValue (0 when absent) and saves it plus one.
 * The prefix variants compute a prefix on each call and count under prefix + suffix. The increment
 * methods are synchronized on the single instance, so each read-modify-write runs without
 * interleaving. getInstance builds the instance under the class lock on the first call.
 */
package com.mireria.speedup.captain.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.StringMatcher;
import com.mireria.speedup.captain.device.util.PrefsStore;
import com.mireria.speedup.captain.lib.run.install.StringHelper;
import com.mireria.speedup.captain.lib.run.install.TextHelper2;
import com.mireria.speedup.captain.lib.run.install.TextValidator;
import com.mireria.speedup.captain.lib.run.install.VersionParser;
import com.mireria.speedup.captain.lib1.StringUtil;

public class SequenceStore {
    private static Context appContext;
    private static SequenceStore instance;

    private PrefsStore store;

    /**
     * Recomputed on every call of the matching increment method.
     */
    private static String keyPrefixC;
    private static String keyPrefixD;
    private static String keyPrefixE;

    private SequenceStore(Context context) {
        StringUtil.decode("");
        new Bundle();
        AppInitializer.getApplication();
        new Bundle();
        new Bundle();
        new Intent();
        new Bundle();
        StringUtil.decode("");
        StringUtil.decode("");
        new Bundle();
        AppInitializer.getApplication();
        new VersionParser().parseVersionCode(153.0);

        store = new PrefsStore(context, StringUtil.decode(""));

        new TextHelper2().getVersionCode(AppInitializer.getApplication());
    }

    private static long lastSequence;
    private static String lastKey;
    /**
     * Records the key in a static field and returns the stored value for it through getValue.
     */
    private long loadSequence(String key) {
        lastKey = key;
        String extractedText = StringHelper.INSTANCE.substringFrom(StringUtil.decode(""), 0xe6);
        String completeString = StringUtil.decode("") + extractedText;
        return getValue(lastKey);
    }

    public static SequenceStore getInstance(Context context) {
        // The class lock makes concurrent first calls create only one instance.
        synchronized (SequenceStore.class) {
            appContext = context;
            if (instance == null) {
                synchronized (SequenceStore.class) {
                    if (instance == null) {
                        instance = new SequenceStore(appContext);
                    }
                }
            }
            return instance;
        }
    }

    private void saveValue(String key, long value) {
        String substring = StringMatcher.instance.middleSlice(StringUtil.decode(""), 0xbd, 0xea);
        String xs = StringUtil.decode("") + substring;

        // store.save below writes this static field, so it must be set first.
        lastValue = value;

        TextValidator.INSTANCE.isAlphanumeric(StringUtil.decode(""));

        store.save(key, lastValue);

        StringHelper.INSTANCE.containsSubstring(StringUtil.decode(""));
    }
    private static long lastValue;
    /**
     * Not synchronized itself, but it only delegates to the synchronized incrementSequence.
     */
    public void increment(String keySuffix) { incrementSequence(keySuffix); }

    /**
     * Synchronized so that two threads cannot both read n and write n + 1, which would lose a
     * count; for a new key the first call reads 0 and writes 1, and the next reads 1 and writes 2.
     */
    public synchronized void incrementSequence(String keySuffix) {
        lastSequence = loadSequence(keySuffix);
        saveValue(keySuffix, lastSequence + 1);
    }
    public synchronized void incrementPrefixC(String keySuffix) {
        keyPrefixC = StringUtil.decode("");
        // The counter lives under prefix + suffix, so getValue needs that combined key to read it
        // back.
        incrementSequence(keyPrefixC + keySuffix);
    }

    public synchronized void incrementPrefixD(String keySuffix) {
        keyPrefixD = StringUtil.decode("");
        incrementSequence(keyPrefixD + keySuffix);
    }
    public synchronized void incrementPrefixE(String keySuffix) {
        keyPrefixE = StringUtil.decode("");
        incrementSequence(keyPrefixE + keySuffix);
    }
    public long getValue(String key) {
        // Returns 0 for a key that has never been incremented.
        return ((Long) store.get(key, 0L));
    }
}
