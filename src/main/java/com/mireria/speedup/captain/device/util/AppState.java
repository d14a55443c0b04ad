/*
 * Answers device-state questions: the app's package name, network connectivity, screen-on state
 * and keyguard state, plus a stored version string. Each public check saves its context in a
 * static field and delegates to a private helper. Some helpers read that saved field instead of
 * their parameter, so the public entry point must come first. System services are looked up by
 * names from StringUtil.decode. getAppVersion, setVersionName and getPackageName synchronize on
 * the class, while the other methods share the static fields without locking.
 */
package com.mireria.speedup.captain.device.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.mireria.speedup.captain.lib1.StringUtil;

public class AppState {
    private static String versionName = "";
    private static PackageInfo packageInfo;
    private static PackageManager packageManager;
    private static NetworkInfo networkInfo;
    private static PowerManager powerManager;
    private static KeyguardManager keyguardManager;

    private static Context context1;
    private static PowerManager powerManager2;

    private static Context context2;
    private static KeyguardManager keyguardManager2;

    private static Context context3;

    private static Context context4;
    private static NetworkInfo networkInfo2;

    private static Context context5;
    private static PackageManager packageManager2;
    private static PackageInfo packageInfo2;

    private static Context context6;
    private static Context context7;
    private static Context context8;

    public static synchronized String getAppVersion() {
        return versionName;
    }

    public static synchronized void setVersionName(String version) {
        versionName = version;
        // Applies a replacement between two decoded constants to the stored text; a null version
        // throws here because replace is called on it.
        versionName = versionName.replace(StringUtil.decode(""),StringUtil.decode(""));
    }


    public static synchronized String getPackageName(Context context) {
        context5 = context;
        // Returns PackageInfo.packageName for the app's own package, looked up through the context
        // saved in context5.
        return AppState.getPackageVersion(context);
    }

    public static boolean isNetworkConnected(Context context) {
        context4 = context;
        return AppState.checkNetwork(context);
    }


    public static boolean isScreenOn(Context context) {
        context1 = context;
        return AppState.checkScreenOn(context1);
    }

    public static boolean isDeviceUnlocked(Context context) {
        context2 = context;
        return AppState.checkDeviceUnlocked(context);
    }

    // reads the context stored by getPackageName
    protected static String getPackageVersion(Context C) {
        context8 = context5;
        String packageName;
        try {
            packageManager2 = context8.getPackageManager();
            packageManager = packageManager2;
            packageInfo2 = packageManager.getPackageInfo(context8.getPackageName(), 0);
            packageInfo = packageInfo2;
            // Any exception, including one from a null saved context, falls back to a decoded
            // constant.
            packageName = packageInfo2.packageName;
        } catch (Exception ex) {
            packageName = StringUtil.decode("");
        }
        return packageName;
    }

    private static boolean checkNetwork(Context context) {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringUtil.decode(""));
        networkInfo2 = connMgr.getActiveNetworkInfo();
        networkInfo = networkInfo2;
        // Connected means there is an active network that is connected or still connecting; no
        // active network gives false.
        if (networkInfo2 != null && networkInfo.isConnectedOrConnecting()) {
            connected = true;
        }
        return connected;
    }

    // reads the context stored by isScreenOn
    private static boolean checkScreenOn(Context context1) {
        context6 = AppState.context1;
        boolean isOn = false;
        // Uses the context saved by isScreenOn, and a missing power service returns false instead
        // of throwing.
        powerManager2 = (PowerManager) context6.getSystemService(StringUtil.decode(""));
        powerManager = powerManager2;
        if (powerManager2 == null) {
            return isOn;
        }
        isOn = powerManager.isScreenOn();
        return isOn;
    }

    // reads the context stored by checkDeviceUnlocked
    private static boolean isKeyguardUnlocked(Context context) {
        boolean unlocked = false;
        keyguardManager2 = (KeyguardManager) context7.getSystemService(StringUtil.decode(""));
        keyguardManager = keyguardManager2;
        if (keyguardManager2 == null) {
            return unlocked;
        }
        // Unlocked is the inverse of isKeyguardLocked, so a device with no keyguard showing counts
        // as unlocked, and a missing keyguard service gives false.
        unlocked = !keyguardManager.isKeyguardLocked();
        return unlocked;
    }

    private static boolean checkKeyguard(Context context) {
        context3 = context;
        return AppState.isKeyguardUnlocked(context3);
    }

    private static boolean checkDeviceUnlocked(Context context) {
        // The assignment inside the argument copies context2 into context7, which is the field
        // isKeyguardUnlocked actually reads. The call chain runs isDeviceUnlocked, then
        // checkDeviceUnlocked, then checkKeyguard, then isKeyguardUnlocked.
        return AppState.checkKeyguard(context7 = context2);
    }
}
