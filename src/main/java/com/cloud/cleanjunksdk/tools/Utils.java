package com.cloud.cleanjunksdk.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

public final class Utils {

    /** True when the storage permission is granted and external storage is mounted. */
    public static boolean canAccessExternalSd(Context context) {
        return context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
