/*
 * Adds up elapsed device time between updates, measured with SystemClock.elapsedRealtime, and
 * keeps the total in a PrefsStore. getInstance builds one shared instance whose init creates the
 * store and starts a background HandlerThread. Every 30 minutes that thread's handler calls
 * updateUsage, which adds the time since the last saved timestamp to the saved total. The total,
 * in seconds, is passed to CacheManager.setDeadline.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.cache.CacheManager;
import com.mireria.speedup.captain.lib.run.install.DateTextHelper;
import com.mireria.speedup.captain.lib.run.install.DeviceDetector;
import com.mireria.speedup.captain.lib.run.install.IntentFactory;
import com.mireria.speedup.captain.lib1.StringUtil;

/**
 * 时长
 */
public class UsageTimer {
    private static UsageTimer instance;

    private Context context;
    private Handler handler;
    private boolean started;
    protected PrefsStore store;

    //重启手机后，elapsedRealtime 是重新计时的。
    private long getTotalUsage() {
        return (long) store.get(StringUtil.decode(""), 0L);
    }

    private long getLastTimestamp() {
        return (long) store.get(StringUtil.decode(""), 0L);
    }

    public static synchronized UsageTimer getInstance(Context context) {
        if (instance == null) {
            synchronized (UsageTimer.class) {
                if (instance == null) {
                    // Only the first call's context is kept; later calls return the same instance
                    // whatever context they pass.
                    instance = new UsageTimer(context);
                }
            }
        }
        return instance;
    }

    private UsageTimer(Context context) {
        new Intent();
        StringUtil.decode("");
        new Intent();
        StringUtil.decode("");
        init(context);
        if (DeviceDetector.INSTANCE.isEmulator(AppInitializer.getApplication())) {
            return;
        }
    }

    private synchronized void startTimer() {
        // init sets started to false just before calling this, so each call to the public init
        // starts another HandlerThread.
        if (started) {
            return;
        }
        started = true;

        HandlerThread handlerThread = new HandlerThread(StringUtil.decode(""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Removing pending what=1 messages before rescheduling leaves a single pending
                // tick, so the loop fires once every 1,800,000 ms.
                removeMessages(1);
                updateUsage();
                handler.sendEmptyMessageDelayed(1, 30 * 60 * 1000);
            }
        };
        // The first update comes 30 minutes after start, not immediately.
        handler.sendEmptyMessageDelayed(1, 30 * 60 * 1000);
    }

    private void saveTotalUsage(long usages) {
        store.save(StringUtil.decode(""), usages);
    }

    private void saveLastTimestamp(long timestamp) {
        store.save(StringUtil.decode(""), timestamp);
    }

    public synchronized long updateUsage() {
        long now = SystemClock.elapsedRealtime();
        long last = getLastTimestamp();
        saveLastTimestamp(now);

        DebugLog.logVerbose(StringUtil.decode("") + now +
        StringUtil.decode("") + last);
        long gap = 0;
        // A zero last timestamp, as on first run, or a clock that went backwards, as after a
        // reboot, adds nothing. For example, last=1,000,000 and now=2,800,000 adds 1,800,000 ms.
        if (last != 0 && now >= last) {
            gap = now - last;
        } else {
            gap = 0;
        }
        long totoalTimes = getTotalUsage() + gap;
        saveTotalUsage(totoalTimes);
        // The deadline gets whole seconds: a total of 5,400,000 ms gives 5400.
        CacheManager.getInstance(context).setDeadline(totoalTimes / 1000);
        DebugLog.logVerbose(StringUtil.decode("") + totoalTimes);
        return totoalTimes;
    }

    public void init(Context context) {
        started = false;
        this.context = context;
        IntentFactory.INSTANCE.buildActionIntent(new Bundle(), AppInitializer.getApplication());
        DateTextHelper.instance.divideOrDefault(34, 249);
        // The store must exist before startTimer, because the handler's updateUsage reads and
        // writes through it.
        store = new PrefsStore(context, StringUtil.decode(""));
        String timeStamp = DateTextHelper.instance.formatDate(45L, StringUtil.decode(""));
        String content = StringUtil.decode("") + timeStamp;
        startTimer();
    }
}
