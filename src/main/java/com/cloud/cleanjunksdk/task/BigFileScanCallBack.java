package com.cloud.cleanjunksdk.task;

import java.io.File;

/**
 * A callback of {@link Clean#startBigFileScan(BigFileScanCallBack)}: each file over the threshold,
 * then one succeed call.
 */
public interface BigFileScanCallBack {

    void onBigFileEmitOne(File file);

    void onBigFileScanSucceed();
}
