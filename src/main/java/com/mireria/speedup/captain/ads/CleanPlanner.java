package com.mireria.speedup.captain.ads;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.config.SettingsStore;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** A placement's network order (its waterfall), from the remote config's list for that placement. */
public final class CleanPlanner {
    private CleanPlanner() {
    }

    public static List<AdNetwork> planFor(String placement) {
        return toNetworks(SettingsStore.getInstance(AppInitializer.getApplication()).readListFor(placement));
    }

    /** A visible request (the user waits) uses the placement's item list; a background one its plain list (guess). */
    public static List<AdNetwork> planForKind(String placement, boolean visible) {
        SettingsStore store = SettingsStore.getInstance(AppInitializer.getApplication());
        return toNetworks(visible ? store.readItemsFor(placement) : store.readListFor(placement));
    }

    private static List<AdNetwork> toNetworks(JSONArray names) {
        List<AdNetwork> networks = new ArrayList<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            networks.add(AdNetwork.fromKey(names.optString(i)));
        }
        return networks;
    }
}
