package com.cloud.cleanjunksdk.task;

import java.util.ArrayList;

/**
 * Runs junk scanning tasks.
 *
 */
public interface Clean {

    /**
     * <p>
     * Start scanning junk of different types,
     * including cache junk,advertise junk,temporary file junk and system residual junk.
     *
     * @param cb the callback
     */
    void startScan(JunkScanCallback cb);


    /**
     * Cancel the junk scanning task anytime
     */
    void cancel();

    /**
     * Set the timeout of {@link #startScan(JunkScanCallback)} in milliseconds.
     */
    void timeout(int timeoutInMilliseconds);

    /**
     * Scan for big files.
     */
    void startBigFileScan(BigFileScanCallBack cb);

    /**
     * Cancel the big file scan.
     */
    void cancelBigFileScan();

    /**
     * Start scan for cache of the given apps.
     *
     * @param packageName
     */
    void startCacheForOneScan(ArrayList<String> packageName, CacheSpecificCallback cb);

    /**
     * Cancel scan of cache of one app.
     */
    void cancelCacheForOneScan();

    /**
     * Set the threshold value of big files.
     *
     * @param threshold
     */
    void setBigFileThresholdValue(long threshold);

    /**
     * Start scan for similar images.
     */
    void startSimilarScan(SimilarScanCallBack cb);

    /**
     * Cancel scan of Similar images.
     */
    void cancelSimilarScan();

}
