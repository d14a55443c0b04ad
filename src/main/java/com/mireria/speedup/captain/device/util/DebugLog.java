/*
 * Writes Android log lines under a fixed decoded tag, gated by the public enabled flag, which
 * starts false. The verbose methods append caller text taken from the current thread's stack
 * trace. buildCallerInfo creates a three-slot array in a static field, and fillCallerInfo fills
 * that same field, so both work on one shared array.
 */
package com.mireria.speedup.captain.device.util;

import android.util.Log;

import com.mireria.speedup.captain.lib1.StringUtil;

public class DebugLog {
    private static final String tag =StringUtil.decode("");
    public static boolean enabled = false;
    private static String[] callerInfo;
    private static StackTraceElement[] stackTraceElements;

    private static String[] filledCallerInfo;
    private static String message;

    public static void logMessage(String tag, String msg) {
    }

    public static void logError(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logVerbose(String msg) {
        message = msg;

        if (enabled) {
            callerInfo = buildCallerInfo();
            // Slot 0, the trimmed class name, is filled but only slots 1 and 2 are printed.
            Log.v(tag, message + StringUtil.decode("") + callerInfo[1] + callerInfo[2]);
        }
    }

    public static void logVerboseWithCaller(String msg) {
        message = msg;

        if (enabled) {
            callerInfo = buildCallerInfo();
            Log.v(tag, message + StringUtil.decode("") + callerInfo[1] + callerInfo[2]);
        }
    }


    private static String[] buildCallerInfo() {
        filledCallerInfo = new String[3];

        filledCallerInfo[0] = "";
        filledCallerInfo[1] = "";
        filledCallerInfo[2] = "";

        return fillCallerInfo(filledCallerInfo);
    }

    // writes into the array created by buildCallerInfo
    public static String[] fillCallerInfo(String[] callerInfo) {
        stackTraceElements = Thread.currentThread().getStackTrace();
        // At least five frames are needed because element 4 is read below. Shorter stacks log an
        // error and return the slots still blank.
        if (stackTraceElements.length < 5) {
            Log.e(StringUtil.decode(""), StringUtil.decode(""));
            return filledCallerInfo;
        }
        // Keeps only the text after the last occurrence of a decoded separator; if the separator
        // is absent, lastIndexOf gives -1 and the whole class name is kept.
        filledCallerInfo[0] = stackTraceElements[4].getClassName().substring(stackTraceElements[4].getClassName().lastIndexOf(StringUtil.decode("")) + 1);
        filledCallerInfo[1] = stackTraceElements[4].getMethodName() + StringUtil.decode("");
        filledCallerInfo[2] = StringUtil.decode("") + stackTraceElements[4].getClassName() + StringUtil.decode("") + stackTraceElements[4].getLineNumber() + StringUtil.decode("");
        return filledCallerInfo;
    }


}
