package com.mireria.speedup.captain.device.util;

import android.content.Context;

import com.mireria.speedup.captain.cache.FlagStore;
import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads the referrer string from the referrer client, checks it for keywords
 * and logs the entries that match.
 * When no keyword is found, the flag in FlagStore is turned off.
 */
public class ReferrerScanner {
    private static Context context;
    private static Context appContext;
    private static com.android.installreferrer.api.InstallReferrerClient client;
    private static String referrerUrl;
    private static com.android.installreferrer.api.ReferrerDetails referrerDetails;
    private static String[] entries;
    private static ArrayList<String> keywords;
    private static String label;
    private static String referrer;
    private static FlagStore controller;
    private static boolean found;
    private static String currentEntry;
    private static String lowerReferrer;
    private static String scanInput;

    // ── Public API ──────────────────────────────────────────────
    static void scanRecords(String input) {
        scanEntries(input);
    }

    public static void start(Context ctx) {
        ReferrerScanner.appContext = ctx;
        client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(ctx).build();
        client.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int code) {
                if (code == 0) {
                    try {
                        referrerDetails = client.getInstallReferrer();
                        referrerUrl = referrerDetails.getInstallReferrer();
                        DebugLog.logMessage(StringUtil.decode(""),
                                referrerUrl);
                        boolean matched = checkWith(ctx, referrerUrl);
                        AnalyticsTracker.logEvent(StringUtil.decode("")
                                        + matched,
                                null);
                        scanRecords(referrerUrl);
                        client.endConnection();
                    } catch (Exception ex) {
                        client.endConnection();
                        AnalyticsTracker.logEvent(
                                StringUtil.decode(""),
                                null);
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    private static boolean hasKeyword(String text) {
        lowerReferrer = text;
        text = text.toLowerCase();
        return text.contains(StringUtil.decode(""));
    }

    private static boolean checkWith(Context ctx, String value) {
        context = ctx;
        referrer = value;
        return checkAndReport(ctx, value);
    }

    private static boolean containsKeyword(String entry) {
        currentEntry = entry;
        if (entry != null && entry.length() != 0) {
            keywords = new ArrayList<>();
            keywords.add(StringUtil.decode(""));
            keywords.add(StringUtil.decode(""));
            Iterator iterator = keywords.iterator();

            String keyword;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                keyword = (String) iterator.next();
            } while (!currentEntry.contains(keyword));

            return true;
        } else {
            return false;
        }
    }

    private static void scanEntries(String text) {
        scanInput = text;
        entries = text.split(StringUtil.decode(""));
        if (entries != null && entries.length > 0) {
            String[] all = entries;
            int count = all.length;

            for(int index = 0; index < count; ++index) {
                String entry = all[index];
                if (containsKeyword(entry)) {
                    AnalyticsTracker.logEvent(entry, null);
                }
            }

        }
    }

    // Works on the context and referrer stored by checkWith; the arguments are not read.
    public static boolean checkAndReport(Context ctx, String value) {
        controller = FlagStore.getInstance(context);
        found = hasKeyword(referrer);
        label = StringUtil.decode(found
                ? ""
                : "");
        if (controller.isEnabled()) {
            if (!found) {
                controller.setEnabled(false);
            }

            controller.setName(label + StringUtil.decode(
                    "") + referrer);
        }

        return found;
    }
}
