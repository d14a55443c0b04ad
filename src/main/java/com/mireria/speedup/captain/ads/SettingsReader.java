package com.mireria.speedup.captain.ads;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.config.SettingsStore;

import org.json.JSONObject;

/** The ad part of the remote config: placement keys and the ad-id object {placement: [{network, id, size}]}. */
public final class SettingsReader {
    private static String prefix = "";

    private SettingsReader() {
    }

    public static String setPrefixAndGet(String key) {
        prefix = key;
        return key;
    }

    public static JSONObject loadSettingsObject() {
        return SettingsStore.getInstance(AppInitializer.getApplication()).getObject(prefix);
    }
}
