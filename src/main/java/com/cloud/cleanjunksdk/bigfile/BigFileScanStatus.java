package com.cloud.cleanjunksdk.bigfile;

/**
 * Progress of the running big-file scan, reset by CleanTaskImpl before each scan.
 */
public final class BigFileScanStatus {
    /** Total size of the big files found so far. */
    public static long storagebigfileSum;
    /** The file being looked at. */
    public static String nowAddress = "";
}
