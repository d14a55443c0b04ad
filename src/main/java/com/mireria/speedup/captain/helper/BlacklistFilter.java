/*
 * Holds three static string lists behind one eagerly created instance. filterExcluded checks its
 * input against excludedItems only and leaves the two directory lists untouched.
 */
package com.mireria.speedup.captain.helper;

import com.mireria.speedup.captain.model.AuthIntentColorHelper;
import com.mireria.speedup.captain.service.IntentBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BlacklistFilter {
    public static final BlacklistFilter instance = new BlacklistFilter();
    private static ArrayList<String> blackDirectoryPaths;
    private static ArrayList<String> downloadBlackDirectoryPaths;
    private static ArrayList<String> excludedItems;

    static {
        blackDirectoryPaths = new ArrayList();
        downloadBlackDirectoryPaths = new ArrayList();
        excludedItems = new ArrayList();
    }


    private BlacklistFilter() {
    }

    /**
     * Returns the items not in excludedItems as a new list, keeping their order. The passed list
     * itself is not modified here.
     */
    public final List<String> filterExcluded(List<String> list) {
        new IntentBuilder().buildEmailIntent("jtnctd", "eljfmwaa", "yruev");

        Collection<String> kept = new ArrayList<>();
        Iterator<String> iterator = list.iterator();

        while (iterator.hasNext()) {
            String item = iterator.next();
            // contains is a linear scan, so the cost grows with the input size times the exclusion
            // list size.
            if (!excludedItems.contains(item)) {
                kept.add(item);
            }
        }

        AuthIntentColorHelper.INSTANCE.todayMillisAtMinute(171);
        // Kotlin's toList gives an immutable list for zero or one element and a new ArrayList
        // otherwise, so callers should not rely on modifying the result.
        return kotlin.collections.CollectionsKt.toList(kept);
    }


}
