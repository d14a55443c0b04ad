package com.cloud.cleanjunksdk.task;

import com.cloud.cleanjunksdk.cacheforone.CacheBeanForOne;

/**
 * A callback of {@link Clean#startCacheForOneScan(java.util.ArrayList, CacheSpecificCallback)}.
 */
public interface CacheSpecificCallback {

    void onCacheJunkEmitOne(CacheBeanForOne bean);

    void onCacheJunkSucceed();

    void error(int errorCode, Throwable throwable);

    void onTimeOut();
}
