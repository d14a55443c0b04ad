/*
 * Receives the results of startScan, with one pair of methods per junk type: an EmitOne method for
 * each item found and a Succeed method when that type's scan ends. onTimeOut comes from the
 * CleanTaskImpl timer.
 */
package com.cloud.cleanjunksdk.task;

import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;

/**
 * A callback of {@link Clean#startScan(JunkScanCallback)}.
 *
 */
public interface JunkScanCallback {

    public void onAdJunkSucceed();

    public void onAdJunkEmitOne(AdvBean junkBean);

    public void onCacheJunkSucceed();

    public void onCacheJunkEmitOne(CacheBean junkBean);

    public void onTmpJunkScanSucceed();

    public void onTmpJunkEmitOne(TmpBean junkBean);

    public void onResidualJunkSucceed();

    public void onResidualEmitOne(ResidualBean junkBean);

    public void onTimeOut();

    /**
     * startScan reports code 4001 here when AdSwitch is disabled.
     */
    public void error(int errorCode, Throwable throwable);

    public void onApkJunkEmitOne(ApkBean bean);

    public void onApkJunkScanSucceed();

    public void onLogJunkEmitOne(LogBean bean);

    public void onLogJunkScanSucceed();


}
