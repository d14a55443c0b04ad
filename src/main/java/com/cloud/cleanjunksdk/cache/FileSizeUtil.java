package com.cloud.cleanjunksdk.cache;

import java.io.File;

/**
 * Size in bytes of a file, or of every file below a folder; 0 when it is missing.
 */
public final class FileSizeUtil {

    public static long getFileSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
