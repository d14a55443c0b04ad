package com.cloud.cleanjunksdk.residual;

/**
 * One junk file found by the scan: its path and size in bytes.
 */
public class ResidualBean {
    private final String path;
    private final long size;

    public ResidualBean(String path, long size) {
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
