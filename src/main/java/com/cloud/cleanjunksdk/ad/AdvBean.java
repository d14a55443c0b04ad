package com.cloud.cleanjunksdk.ad;

/**
 * One junk file found by the scan: its path and size in bytes.
 */
public class AdvBean {
    private final String path;
    private final long size;

    public AdvBean(String path, long size) {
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
