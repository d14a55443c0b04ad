/*
 * Tracks app-wide visibility by counting activities that are started and not yet stopped.
 * Listeners added through addListener are told onForeground when the count rises from 0 to 1 and
 * onBackground when it falls back to 0, each with the activity that caused the change. It only
 * receives events once registered with an Application as its activity lifecycle callbacks. The
 * other callbacks do nothing to the count.
 */
package com.mireria.speedup.captain.base.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.utils.utilcode.util.CsvFileNamer;
import com.mireria.speedup.captain.base.utils.utilcode.util.DeviceHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.RegexScreenUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.StringSearch;

import java.util.ArrayList;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private final ArrayList<ActivityVisibilityListener> listeners;
    /**
     * The number of started, not yet stopped activities; only its moves across 0 and 1 trigger
     * notifications.
     */
    private int startedCount;
    private int sessionId;
    private String label;

    public ForegroundTracker() {
        listeners = new ArrayList<>();
        label = new CsvFileNamer().toCsvFileName("mrrwtvcpprn");
        String joined = "tfvwnoqgzbqiwtzvp" + label;
        sessionId = StringSearch.INSTANCE.indexOf("bdpujlifbeky", "utqijtyddvzyewzrmb");
    }

    public final void addListener(ActivityVisibilityListener listener) {
        DeviceHelper.INSTANCE.processText("vkikpktphlwxka");
        // There is no duplicate check, so a listener added twice is notified twice per change.
        listeners.add(listener);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String str = "xzfvymwszinqmxj" + RegexScreenUtils.INSTANCE.regexReplace("yznasvlcucavggdujw", "gnyrqzzf", "rdlqqhcctu");
    }

    // Notifies listeners when the first activity becomes visible
    @Override
    public void onActivityStarted(Activity activity) {
        DeviceHelper.INSTANCE.checkDevice(AppHolder.instance.getApplication());
        // Pre-increment tests the new value, so starting a second activity while one is visible
        // gives 2 and notifies no one.
        if (++startedCount == 1) {
            for (ActivityVisibilityListener listener : listeners) {
                listener.onForeground(activity);
            }
        }
    }

    // Notifies listeners when the last visible activity stops
    @Override
    public void onActivityStopped(Activity activity) {
        RegexScreenUtils.INSTANCE.isLargeScreen(AppHolder.instance.getApplication());
        // For example, A starts (1), B starts (2), A stops (1) and B stops (0); only the last stop
        // calls onBackground, passing B.
        if (--startedCount == 0) {
            for (ActivityVisibilityListener listener : listeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
