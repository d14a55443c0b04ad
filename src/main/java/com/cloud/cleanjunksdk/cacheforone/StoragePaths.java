package com.cloud.cleanjunksdk.cacheforone;

import com.cloud.cleanjunksdk.cache.StoragePathUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Storage roots and folder maps, the same as {@link StoragePathUtil}.
 */
public final class StoragePaths {

    public static List<String> getStorageRoots() {
        return StoragePathUtil.getStorageDirectories();
    }

    public static HashMap<String, String> getRootFolders() {
        return StoragePathUtil.getStorageDirMap();
    }

    public static HashMap<String, String> listSubFolders(String path) {
        return StoragePathUtil.getSubDirMap(path);
    }
}
