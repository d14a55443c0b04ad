package com.cloud.cleanjunksdk.cacheforone;

import com.cloud.cleanjunksdk.cache.FileSizeUtil;

import java.io.File;

/**
 * Recursive size, the same as {@link FileSizeUtil}.
 */
public final class FileSizeUtils {

    public static long sizeOf(File file) {
        return FileSizeUtil.getFileSize(file);
    }
}
