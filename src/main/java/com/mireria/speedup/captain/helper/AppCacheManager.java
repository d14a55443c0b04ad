/*
 * Keeps three process-wide lists of cache entries, package names and paths behind one eagerly
 * created instance, with add, remove and clear operations for each. The lists are static, so every
 * caller shares them. The getters return those same list objects, so a change made through a
 * returned list shows up for all callers.
 */
package com.mireria.speedup.captain.helper;

import com.mireria.speedup.captain.model.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppCacheManager {
    public static final AppCacheManager instance = new AppCacheManager();
    private static final List<AppCacheInfo> appCaches = new ArrayList();
    private static final List<String> packageNames = new ArrayList();
    private static final List<String> paths = new ArrayList();


    private AppCacheManager() {
    }

    public final void addPath(String path) {
        paths.add(path);
    }

    public final void addAppCache(AppCacheInfo info) {
        appCaches.add(info);
    }

    public final void addPackageName(String pkg) {
        packageNames.add(pkg);
    }

    public final void clear() {
        appCaches.clear();
        packageNames.clear();
        paths.clear();
    }


    public final List<String> getPaths() {
        return paths;
    }

    public final List<AppCacheInfo> getAppCaches() {
        return appCaches;
    }

    public final List<String> getPackageNames() {
        return packageNames;
    }

    /**
     * removeAll drops every occurrence of each given path, unlike removeAppCaches, which removes
     * one entry per name.
     */
    public final void removePaths(List<String> paths) {
        AppCacheManager.paths.removeAll(paths);
    }

    /**
     * For each name, collects the entries whose getPkg() equals it and removes just the first. For
     * example, with two entries for "a" and pkgs ["a"], one "a" entry remains. Names without a
     * match are skipped.
     */
    public final void removeAppCaches(List<String> pkgs) {
        for (String pkg : pkgs) {
            List<AppCacheInfo> matches = new ArrayList<>();
            for (AppCacheInfo info : appCaches) {
                if (info.getPkg().equals(pkg)) {
                    matches.add(info);
                }
            }

            if (matches.isEmpty()) {
                continue;
            }

            AppCacheInfo item = kotlin.collections.CollectionsKt.first(matches);
            appCaches.remove(item);
        }

    }

    public final void removePackageNames(List<String> pkgs) {
        packageNames.removeAll(pkgs);
    }


}
