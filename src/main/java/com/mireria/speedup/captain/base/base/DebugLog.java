/*
 * Writes info-level messages through android.util.Log only when the constant DEBUG flag is true.
 * With it false, log checks its arguments and writes nothing.
 */
package com.mireria.speedup.captain.base.base;

import android.util.Log;

import com.mireria.speedup.captain.base.utils.utilcode.util.DeviceHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.NameJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog {
    public static final DebugLog instance = new DebugLog();
    public static final DebugLog INSTANCE = instance;
    public static final DebugLog Companion = instance;

    /**
     * Constant false, so the logging branch in log never runs and must be set to true to get
     * output.
     */
    private static final boolean DEBUG = false;

    private DebugLog() {}

    public final void log(String tag, String msg) {
        // A null tag or msg still throws even though nothing is logged.
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        DeviceHelper.INSTANCE.checkValues(203, 171);
        if (DEBUG) {
            final String name = "hlshotqlaco";
            final String vorname = "lddfuvndfpjb" + NameJoiner.INSTANCE.joinName(name, "yxhsnlhsimvlgxaprkq");
            Log.i(tag, msg);
        }
    }
}
