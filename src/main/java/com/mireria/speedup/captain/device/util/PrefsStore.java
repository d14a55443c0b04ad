package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences wrapper.
 * Opens via KvStorage.getPreferences.
 * Supports String/Int/Float/Long/Boolean/StringSet typed get/save.
 */
public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        this.init(context, name);
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        }
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return this.prefs.getString(key, (String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return this.prefs.getInt(key, (Integer)defaultValue);
        } else if (defaultValue instanceof Float) {
            return this.prefs.getFloat(key, (Float)defaultValue);
        } else if (defaultValue instanceof Long) {
            return this.prefs.getLong(key, (Long)defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return this.prefs.getBoolean(key, (Boolean)defaultValue);
        } else {
            return defaultValue instanceof Set ? this.prefs.getStringSet(key, (Set)defaultValue) : null;
        }
    }

    public void open(Context context, String name) {
        this.prefs = KvStorage.getPreferences(context, name);
    }

    public void init(Context context, String name) {
        this.open(context, name);
    }

    public void save(String key, Object value) {
        this.put(key, value);
    }
}
