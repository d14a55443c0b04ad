/*
 * Implements the scan API handed out after key verification. startScan runs the cache, ad, file
 * and residual scans as four parallel AsyncTasks on the shared thread pool, all reporting to one
 * JunkScanCallback, while a CountDownTimer cancels any still running and reports onTimeOut.
 * Big-file, similar-image and per-app cache scans are separate tasks, each with its own start and
 * cancel pair. The timeout and the big-file threshold are read only when a scan starts, so they
 * must be set beforehand.
 */
package com.cloud.cleanjunksdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.cloud.cleanjunksdk.ad.AdJunkScanTask;
import com.cloud.cleanjunksdk.ad.AdSwitch;
import com.cloud.cleanjunksdk.bigfile.BigFileScanStatus;
import com.cloud.cleanjunksdk.bigfile.BigFileScanTask;
import com.cloud.cleanjunksdk.cache.CacheJunkTask;
import com.cloud.cleanjunksdk.cacheforone.CacheJunkScanTask;
import com.cloud.cleanjunksdk.filescan.FileJunkScanTask;
import com.cloud.cleanjunksdk.residual.ResidualJunkScanTask;
import com.cloud.cleanjunksdk.similar.SimilarScanStatus;
import com.cloud.cleanjunksdk.similar.SimilarScanTask;
import com.cloud.cleanjunksdk.tools.Utils;

import java.util.ArrayList;

/**
 * The implementation class of {@link Clean}
 *
 */
public final class CleanTaskImpl implements Clean {
    /**
     * Static, so all instances share one context and each constructor call replaces it;
     * getAppContext hands it to code outside this class, and startScan does nothing while it is
     * null.
     */
    private static Context appContext;

    CleanTaskImpl(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Defaults to 60 * 1000 = 60000 ms; timeout() changes it, but only timers created by later
     * startScan calls use the new value.
     */
    private int timeoutMillis = 60 * 1000;
    private CountDownTimer timeoutTimer;
    private long bigFileThreshold;
    private BigFileScanCallBack bigFileCallback;
    private SimilarScanTask similarScanTask;
    private SimilarScanCallBack similarCallback;
    private CacheSpecificCallback cacheForOneCallback;
    private BigFileScanTask bigFileScanTask;
    private CacheJunkScanTask cacheForOneScanTask;
    @Override
    public void startScan(JunkScanCallback cb) {
        // A null callback starts nothing, since every scan result and the timeout are reported
        // through it.
        if (cb == null) {
            return;
        }

        junkScanCallback = cb;
        if (appContext != null) {
            if (!Utils.canAccessExternalSd(appContext)) {
                return;
            }

            // When the switch is off, the caller gets error code 4001 and no task starts.
            boolean isEnabled = AdSwitch.isEnabled(appContext);
            if (!isEnabled) {
                cb.error(4001, new Throwable("4001"));
                return;
            }
            // stop tasks of an earlier scan before starting new ones
            cancel();
            // Set again because cancel() clears junkScanCallback; without this the new timer would
            // find it null and never report onTimeOut.
            junkScanCallback = cb;
            // start scanning each type in its own task
            cacheScanTask = new CacheJunkTask(cb);
            cacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            adScanTask = new AdJunkScanTask(cb);
            adScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            fileScanTask = new FileJunkScanTask(cb);
            fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            residualScanTask = new ResidualJunkScanTask(cb);
            residualScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // report a timeout in case scanning is too long
            try {
                // Stops the timer of a previous scan so its onFinish cannot cancel the tasks just
                // started, since onFinish reads the current task fields.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
            } catch (Exception e) {
            }
            // The duration and the tick interval are both timeoutMillis and onTick is empty, so
            // only onFinish matters; with the default it fires 60000 ms after start unless
            // cancel() stops the timer first.
            timeoutTimer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The cache, ad, file and residual tasks are all stopped here.
                    if (cacheScanTask != null
                            && cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        // The task's own cancel() runs first, then the AsyncTask is cancelled with
                        // interruption; a task that is no longer RUNNING is left alone.
                        cacheScanTask.cancel();
                        cacheScanTask.cancel(true);
                    }
                    if (adScanTask != null
                            && adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        adScanTask.cancelled = true;
                        adScanTask.cancel(true);
                    }
                    if (fileScanTask != null
                            && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        fileScanTask.cancelled = true;
                        fileScanTask.cancel(true);
                    }
                    if (residualScanTask != null
                            && residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                        if(residualScanTask.database != null && residualScanTask.database.isOpen()) residualScanTask.database.close();
                        residualScanTask.cancel(true);
                    }
                    // The callback is cleared after onTimeOut, so a timeout is reported once per
                    // scan and a later cancel() has nothing left to clear.
                    if (junkScanCallback != null) {
                        junkScanCallback.onTimeOut();
                        junkScanCallback = null;
                    }
                }
            };
            timeoutTimer.start();
        }
    }

    @Override
    public void startBigFileScan(BigFileScanCallBack cb) {
        if (Utils.canAccessExternalSd(appContext)) {
            this.bigFileCallback = cb;
            // These BigFileScanStatus values are static, so they are reset here before the new
            // task starts.
            BigFileScanStatus.storagebigfileSum = 0L;
            BigFileScanStatus.nowAddress = "";
            bigFileScanTask = new BigFileScanTask(cb);
            // A threshold of 0 means none was set and the task keeps its own default; the value is
            // copied at start, so setBigFileThresholdValue must be called before this.
            if(this.bigFileThreshold != 0L) bigFileScanTask.threshold = this.bigFileThreshold;
            bigFileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void cancelBigFileScan() {
        if (bigFileScanTask != null) {
            if (bigFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                bigFileScanTask.cancelled = true;
                bigFileScanTask.cancel(true);
            }
        }

        if (bigFileCallback != null) {
            bigFileCallback = null;
        }
    }

@Override
public void startCacheForOneScan(ArrayList<String> packageName, CacheSpecificCallback cb) {
    // The callback is stored even when null; if cb or appContext is null, storage is inaccessible
    // or the switch is off, no task starts and cb is not told.
    this.cacheForOneCallback = cb;
    if(null != cb) {
        if (appContext != null) {
            if (!Utils.canAccessExternalSd(appContext)) {
                return;
            }
            boolean isEnabled = AdSwitch.isEnabled(appContext);
            if(isEnabled) {
                cacheForOneScanTask = new CacheJunkScanTask(cb, packageName);
                cacheForOneScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}

@Override
public void cancelCacheForOneScan(){
    if (cacheForOneScanTask != null) {
        if (cacheForOneScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            // silent is set and the open database closed before the AsyncTask is cancelled with
            // interruption; a task not in RUNNING state is not touched.
            cacheForOneScanTask.silent = true;
            if(cacheForOneScanTask.database != null && cacheForOneScanTask.database.isOpen()) cacheForOneScanTask.database.close();
            cacheForOneScanTask.cancel(true);
        }
    }

    if (cacheForOneCallback != null) {
        cacheForOneCallback = null;
    }
}

    @Override
    public void cancelSimilarScan() {
        if (similarScanTask != null) {
            if (similarScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                similarScanTask.cancelled = true;
                similarScanTask.cancel(true);
            }
        }

        if (similarCallback != null) {
            similarCallback = null;
        }
    }

    @Override
    public void setBigFileThresholdValue(long threshold) {
        this.bigFileThreshold = threshold;
    }

    @Override
    public void startSimilarScan(SimilarScanCallBack cb) {
        if (Utils.canAccessExternalSd(appContext)) {
            this.similarCallback = cb;
            SimilarScanStatus.scanNow = "";
            similarScanTask = new SimilarScanTask(cb);
            similarScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void cancel() {
        // stop all scan task, and cancel the timeout timer
        if (cacheScanTask != null
                && cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Each task is cancelled only while RUNNING, with the same steps the timeout uses, so
            // calling cancel() with no scan running only stops the timer and clears the callback.
            cacheScanTask.cancel();
            cacheScanTask.cancel(true);
        }

        if (adScanTask != null
                && adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            adScanTask.cancelled = true;
            adScanTask.cancel(true);
        }

        if (fileScanTask != null
                && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            fileScanTask.cancelled = true;
            fileScanTask.cancel(true);
        }

        if (residualScanTask != null
                && residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            if(residualScanTask.database != null && residualScanTask.database.isOpen()) residualScanTask.database.close();
            residualScanTask.cancel(true);
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        if(junkScanCallback != null) junkScanCallback = null;

    }

    @Override
    public void timeout(int timeoutInMilliseconds) {
        // Takes effect at the next startScan; a timer already running keeps its old duration.
        this.timeoutMillis = timeoutInMilliseconds;
    }

    /**
     * Package-private and read by the timer's onFinish after startScan returns, so they refer to
     * the tasks of the most recent startScan that got past its checks.
     */
    JunkScanCallback junkScanCallback;
    CacheJunkTask cacheScanTask ;
    AdJunkScanTask adScanTask ;
    FileJunkScanTask fileScanTask ;
    private ResidualJunkScanTask residualScanTask ;
}
