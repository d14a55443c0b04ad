package com.mireria.speedup.captain.base.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime (dangerous) permissions: checks and the system prompt.
 */
object PermissionUtils {
    fun isAllGranted(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun hasCameraPermission(context: Context): Boolean = isAllGranted(context, "android.permission.CAMERA")

    fun requestPermissions(activity: Activity, requestCode: Int, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
