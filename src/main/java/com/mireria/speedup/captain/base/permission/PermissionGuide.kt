package com.mireria.speedup.captain.base.permission

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.mireria.speedup.captain.app.SlidingTipsActivity
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.service.SNotificationService

/**
 * The special permissions the cleaner asks for: checks read the device's settings, requests open
 * the matching settings screen (storage is a runtime prompt).
 */
object PermissionGuide {
    enum class PermissionType(val label: String, val tip: String, val isMandatory: Boolean) {
        Storate("Storage permission", "", true),
        UsageAccess("Usage access", "", false),
        NotifiAccess("Notification access", "", false),
        Accessibility("Accessibility", "Turn on accessibility so apps can be stopped in one tap.", false)
    }

    private val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    private val context: Context get() = AppHolder.getInstance()

    fun isSettingsBased(type: PermissionType): Boolean = type != PermissionType.Storate

    fun isPermissionGranted(type: PermissionType, ctx: Context): Boolean = when (type) {
        PermissionType.Storate -> hasStoragePermission(ctx)
        PermissionType.UsageAccess -> hasUsageAccess(ctx)
        PermissionType.NotifiAccess -> isNotificationListenerEnabled()
        PermissionType.Accessibility -> isAccessibilityServiceEnabled(
            com.mireria.speedup.captain.service.HelpAccessibilityService::class.java
        )
    }

    fun arePermissionsGranted(ctx: Context, vararg types: PermissionType): Boolean =
        types.all { isPermissionGranted(it, ctx) }

    /** The grants the permission screen lists: notifications, accessibility with overlay, storage, usage. */
    fun hasAllPermissions(ctx: Context): Boolean =
        areNotificationsEnabled() && canDrawOverlays && arePermissionsGranted(
            ctx, PermissionType.Accessibility, PermissionType.Storate, PermissionType.UsageAccess
        )

    fun requestPermission(activity: Activity, requestCode: Int, type: PermissionType) {
        when (type) {
            PermissionType.Storate -> requestStorage(activity, requestCode)
            PermissionType.UsageAccess -> requestUsageAccess(activity, requestCode)
            PermissionType.NotifiAccess -> requestNotificationListener(activity)
            PermissionType.Accessibility -> requestAccessibility(activity)
        }
    }

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun requestNotification(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            appDetails(activity)
        }
        openSettings(activity, intent, -1)
    }

    fun isNotificationListenerEnabled(): Boolean =
        NotificationListenerChecker.INSTANCE.isNotificationListenerEnabled(context, SNotificationService::class.java)

    fun requestNotificationListener(activity: Activity) {
        openSettings(activity, Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), -1)
    }

    fun isAccessibilityServiceEnabled(service: Class<*>): Boolean {
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val component = ComponentName(context, service)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == component }
    }

    fun requestAccessibility(activity: Activity) {
        openSettings(activity, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), -1)
        activity.startActivity(Intent(activity, SlidingTipsActivity::class.java))
    }

    @get:JvmName("canDrawOverlays")
    val canDrawOverlays: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    fun requestOverlay(activity: Activity) {
        openSettings(
            activity,
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
            -1
        )
    }

    fun hasStoragePermission(ctx: Context): Boolean =
        storagePermissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }

    fun requestStorage(activity: Activity, requestCode: Int) {
        PermissionUtils.requestPermissions(activity, requestCode, storagePermissions)
    }

    fun hasUsageAccess(ctx: Context): Boolean {
        val ops = ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun requestUsageAccess(activity: Activity, requestCode: Int) {
        openSettings(activity, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode)
    }

    private fun appDetails(activity: Activity): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))

    /** Falls back to the app's details screen when the device has no such settings page. */
    private fun openSettings(activity: Activity, intent: Intent, requestCode: Int) {
        val target = if (intent.resolveActivity(activity.packageManager) != null) intent else appDetails(activity)
        try {
            activity.startActivityForResult(target, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
