// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM:
// a small key-value store per id, kept in memory and written to a file under the root dir
// (<files dir>/mmkv) after every change. It is used as SharedPreferences; edits apply at once.
// A typed read of a key stored as another type returns the default.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int MULTI_PROCESS_MODE = 2;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static final Map<String, MMKV> opened = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    public static void initialize(Context context) {
        initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    // No native library is loaded, so the loader is not called.
    public static void initialize(String dir, LibLoader loader) {
        rootDir = dir;
    }

    // All stores live in this one process here, so the mode changes nothing.
    public static MMKV mmkvWithID(String id, int mode) {
        return mmkvWithID(id);
    }

    // One instance per file, so every handle of one id shares the same store.
    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("call MMKV.initialize() first");
        }
        // An empty id (ids from hidden strings are "" here) gets the default store's file.
        File file = new File(rootDir, id.isEmpty() ? "mmkv.default" : id);
        MMKV kv = opened.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            opened.put(file.getPath(), kv);
        }
        return kv;
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (Exception unreadable) {
                // An unreadable file starts the store empty.
            }
        }
        this.values = read;
    }

    private void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception e) {
            throw new IllegalStateException("MMKV cannot write " + file, e);
        }
    }

    private synchronized MMKV put(String key, Object value) {
        values.put(key, value);
        save();
        return this;
    }

    // Copies every entry of the preferences; returns how many.
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof Set ? new HashSet<>((Set<?>) value) : value);
        }
        save();
        return all.size();
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public Editor putString(String key, String value) {
        return value == null ? remove(key) : put(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return values == null ? remove(key) : put(key, new HashSet<>(values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public synchronized Editor remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    @Override
    public synchronized Editor clear() {
        values.clear();
        save();
        return this;
    }

    // Every change is already written.
    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV stand-in sends no change events");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV stand-in sends no change events");
    }
}
