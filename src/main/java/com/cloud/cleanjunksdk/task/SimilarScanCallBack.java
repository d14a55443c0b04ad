package com.cloud.cleanjunksdk.task;

import java.io.File;
import java.util.List;

/**
 * A callback of {@link Clean#startSimilarScan(SimilarScanCallBack)}: each group of images that look
 * alike, then one succeed call.
 */
public interface SimilarScanCallBack {

    void onSimilarEmitOne(List<File> images);

    void onSimilarScanSucceed();
}
