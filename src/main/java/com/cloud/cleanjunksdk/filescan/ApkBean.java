package com.cloud.cleanjunksdk.filescan;

/**
 * One junk file found by the scan: its path and size in bytes.
 */
public class ApkBean {
    private final String path;
    private final long size;

    public ApkBean(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
