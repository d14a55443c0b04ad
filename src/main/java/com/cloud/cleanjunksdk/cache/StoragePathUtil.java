package com.cloud.cleanjunksdk.cache;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Storage roots and folder maps for the path rules. A folder is keyed like column d.b is read
 * (lower(hex(b))): the lower-case hex of the UTF-8 bytes of its lower-cased name.
 */
public final class StoragePathUtil {

    public static List<String> getStorageDirectories() {
        List<String> roots = new ArrayList<String>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return roots;
    }

    /** The entries at the top of the primary storage root. */
    public static HashMap<String, String> getStorageDirMap() {
        return getSubDirMap(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** The entries right under path, or none when it cannot be listed. */
    public static HashMap<String, String> getSubDirMap(String path) {
        HashMap<String, String> map = new HashMap<String, String>();
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                map.put(hexKey(child.getName()), child.getAbsolutePath());
            }
        }
        return map;
    }

    private static String hexKey(String name) {
        StringBuilder sb = new StringBuilder();
        for (byte b : name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
