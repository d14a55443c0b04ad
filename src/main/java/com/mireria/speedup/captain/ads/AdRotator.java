/*
 * Parses ad unit entries from the settings JSON and hands them out round-robin for each placement
 * and network pair. loadConfig reads each top-level key as a placement holding an array of objects
 * with three string fields, and files each entry under a key joined from the placement and the
 * network. getAd records the requested pair in static fields, and nextAd returns the entry at the
 * stored offset for that key, then advances it. Until refresh has parsed a config, the registry is
 * empty and getAd returns null.
 */
package com.mireria.speedup.captain.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.lib1.StringUtil;

public class AdRotator {
    private static String adId;
    private static String adSize;
    private static JSONObject job;
    private static JSONArray adObjects;
    private static JSONObject adObject;
    private static Iterator<String> settingsKeys;
    private static String settingsKey;

    // next rotation index per placement/network key
    private static HashMap<String, Integer> offsetStore = new HashMap<>();
    // ad entries grouped by placement/network key
    private static HashMap<String, ArrayList<AdEntry>> adRegistry = new HashMap<>();

    private static String adNetwork;
    private static String pid;
    private static String network;
    private static String registryKey;
    private static ArrayList<AdEntry> entries;
    private static int entryCount;
    private static Integer offset;
    private static int nextIndex;
    private static AdEntry currentEntry;

    static String setSize(String size) {
        adSize = size;
        return size;
    }

    private static void loadConfig() {
        job = SettingsReader.loadSettingsObject();
        // When no settings object is returned, the previous registry and offsets stay in use.
        if (job == null) {
            DebugLog.logVerbose(StringUtil.decode(""));
            return;
        }
        // Replacing the maps means every key starts again from a random offset after a reload.
        offsetStore = new HashMap<>();
        adRegistry = new HashMap<>();
        try {
            settingsKeys = job.keys();
            while (settingsKeys.hasNext()) {
                settingsKey = settingsKeys.next();
                adObjects = job.getJSONArray(settingsKey);
                System.out.println(StringUtil.decode("") + settingsKey + StringUtil.decode("") + adObjects.length());
                for (int i = 0; i < adObjects.length(); i++) {
                    adObject = adObjects.getJSONObject(i);
                    adNetwork = adObject.getString(StringUtil.decode(""));
                    String adId1 = adObject.getString(StringUtil.decode(""));
                    String adSize1 = adObject.getString(StringUtil.decode(""));
                    registryKey = buildKey(settingsKey, adNetwork);
                    entries = adRegistry.get(registryKey);
                    if (entries == null)
                        entries = new ArrayList<>();
                    // Entries are appended in array order, so the rotation follows the JSON order.
                    entries.add(new AdEntry(adId1, adSize1));
                    adRegistry.put(registryKey, entries);
                }
            }
        } catch (JSONException e) {

        }
    }

    public static synchronized AdEntry getAd(String placementId, String networkName) {
        pid = placementId;
        network = networkName;
        return nextAd(placementId, networkName);
    }

    private static String buildKey(String placementId, String networkName) {
        return placementId + StringUtil.decode("") + networkName;
    }

    public static synchronized void refresh() {
        loadConfig();
    }

    // Round-robin over the entries of the last requested placement/network, starting at a random index
    protected static AdEntry nextAd(String pid1, String network1) {
        // The key comes from the static pid and network set by getAd rather than the parameters;
        // through getAd they hold the same values.
        String key = buildKey(pid, network);
        ArrayList<AdEntry> adEntries = adRegistry.get(key);

        if (adEntries != null && adEntries.size() > 0) {
            entryCount = adEntries.size();
            offset = offsetStore.get(key);
            if (offset == null) {
                // The first request picks a random start. For example, with 3 entries and a random
                // value of 1, the first call returns entries[1] and stores 2, and the next call
                // returns entries[2] and stores (2+1)%3 = 0.
                offset = new Integer((new Random()).nextInt(entryCount));
            }
            nextIndex = offset;
            currentEntry = adEntries.get(nextIndex);
            nextIndex += 1;
            nextIndex = nextIndex % entryCount;
            offsetStore.put(key, new Integer(nextIndex));
            return currentEntry;
        } else {
            DebugLog.logVerbose(StringUtil.decode("") + pid + StringUtil.decode("") + network);
        }

        return null;
    }

    /**
     * The constructor passes id and size through AdRotator's static fields, and init copies them
     * into this entry; it relies on the class lock held by refresh.
     */
    public static class AdEntry {
        String adId;
        String adSize;

        public AdEntry(String adId1, String adSize1) {
            AdRotator.adId = adId1;
            AdRotator.setSize(adSize1);

            init(AdRotator.adId, AdRotator.adSize);
        }

        public String getId() {
            return getAdId();
        }

        public String getSizeText() {
            return getSize();
        }

        public String getAdId() {
            return adId;
        }

        protected void init(String adId1, String adSize1) {
            // Inside AdEntry, adId names the instance field, so the value comes from the static
            // field and the parameters go unused.
            adId = AdRotator.adId;
            // The UiUtils calls run on every entry built, and their results are discarded.
            new UiUtils().buildSearchIntent(StringUtil.decode(""), StringUtil.decode(""));
            this.adSize = AdRotator.adSize;
            new UiUtils().matchesPattern(StringUtil.decode(""));
        }

        protected String getSize() {
            return adSize;
        }
    }
}
