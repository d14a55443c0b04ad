package com.cloud.cleanjunksdk.similar;

/**
 * Progress of the running similar-image scan, reset by CleanTaskImpl before each scan.
 */
public final class SimilarScanStatus {
    /** The image being looked at. */
    public static String scanNow = "";
}
