/*
 * Holds three static string lists behind one eagerly created instance. It filters input against
 * excludedItems the same way BlacklistFilter does, with a linear contains check per item.
 */
package com.mireria.speedup.captain.helper;

import com.mireria.speedup.captain.screenshot.ScreenshotUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WhitelistFilter {
    public static final WhitelistFilter instance = new WhitelistFilter();
    private static List<String> appWhiteList = new ArrayList();
    private static List<String> virusWhiteList = new ArrayList();
    private static List<String> excludedItems;

    static {

        excludedItems = new ArrayList();
    }


    private WhitelistFilter() {
    }

    /**
     * Returns the items not in excludedItems as a new list, keeping their order. The passed list
     * itself is not modified here.
     */
    public final List<String> filterExcluded(List<String> list) {
        Collection<String> kept = new ArrayList<>();

        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            String item = iterator.next();
            if (!excludedItems.contains(item)) {
                kept.add(item);
            }
        }

        new ScreenshotUtils().computeScale(189, 131);
        // Kotlin's toList returns an immutable list for zero or one element, so callers should not
        // add to the result.
        return kotlin.collections.CollectionsKt.toList(kept);
    }



}
