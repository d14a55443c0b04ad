package com.mireria.speedup.captain.lib.bus.gate;

import android.content.Context;

public final class PackageHelper {
    public static final PackageHelper INSTANCE = new PackageHelper();

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
