/*
 * Shows one heads-up reminder built from a custom layout or, for Charge and Uninstall reminders,
 * opens the reminder screen itself when it is allowed to. showNotification is the entry point. It
 * returns at once while the foreground flag is set, records the reminder in AppPrefs, then either
 * calls startActivityDirectly or builds a notification through createNotification, bindViews,
 * setClickIntent and buildNotification. The object keeps shared mutable state: the foreground,
 * locked and enabled flags, plus a NotificationManager that is fetched lazily and reused by
 * posting and cancelling. Every notification is posted under the same id, so a new reminder
 * replaces the one already shown.
 */
package com.mireria.speedup.captain.helper

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity
import com.mireria.speedup.captain.activity.cpu.CpuMainActivity
import com.mireria.speedup.captain.activity.junk.JunkMainActivity
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity
import com.mireria.speedup.captain.activity.reminder.ChargeActivity
import com.mireria.speedup.captain.activity.reminder.UninstallActivity
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.permission.PermissionGuide

object NotificationHelper2 {

    /**
     * The channel id also serves as the user-visible channel name, and the fixed notify id lets
     * cancelNotification remove whatever reminder is currently shown.
     */
    private const val CHANNEL_ID = "Boost"
    private const val NOTIFY_ID = 2

    private var enabled: Boolean = false

    private var locked: Boolean = false

    /**
     * Starts as true, so showNotification posts nothing until a caller sets isForeground to false.
     */
    private var foreground: Boolean = true

    /**
     * Filled on first use by ensureNotificationManager and then kept for the life of the process.
     */
    private var notificationManager: NotificationManager? = null

    var isForeground: Boolean
        get() = foreground
        set(value) {
            // Each process holds its own copy of this object, so the log line records which
            // process changed the flag.
            foreground = value
            DebugLog.instance.log(
                javaClass.simpleName,
                "main process: ${VApp.getInstance().isMainProcess()}, isForground:$foreground"
            )
        }

    var isLocked: Boolean
        get() = locked
        set(value) {
            locked = value
            DebugLog.instance.log(
                javaClass.simpleName,
                "main process: ${VApp.getInstance().isMainProcess()}, isLock:$locked"
            )
        }

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    // From Android 10 on, an activity can only be launched from the background with the overlay permission.
    private fun canStartActivityFromBackground(): Boolean =
        if (foreground) true
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            /**
             * Only the background case on Android 10 or later depends on the overlay permission;
             * in the foreground or on older versions the answer is true.
             */
            PermissionGuide.canDrawOverlays
        else true

    private fun buildNotification(
        context: Context,
        views: RemoteViews
    ): Notification {
        // Must run first, because the channel creation below dereferences notificationManager with
        // !!.
        ensureNotificationManager(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            // High priority together with the heads-up content view set below lets the reminder
            // pop up over the current screen on older versions, and IMPORTANCE_HIGH does the same
            // on channel-based versions.
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContent(views)
            setSmallIcon(R.mipmap.ic_mini_icon)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on every build is harmless.
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
                .also(notificationManager!!::createNotificationChannel)
            builder.setChannelId(CHANNEL_ID)
        }

        return builder.apply {
            setCustomHeadsUpContentView(views)
            // Not ongoing and auto-cancelled, so a swipe or a tap dismisses it.
            setOngoing(false)
            setAutoCancel(true)
        }.build()
    }

    private fun ensureNotificationManager(context: Context) {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        }
    }

    /**
     * Only these two types can be shown as a full screen instead of a notification.
     */
    private fun isActivityType(type: NotifyType?): Boolean =
        type == NotifyType.Charge || type == NotifyType.Uninstall

    fun showNotification(
        context: Context,
        value: String,
        type: NotifyType? = null,
        pkg: String? = null
    ) {
        if (foreground) return

        // Recorded before the choice between activity and notification, so both paths count the
        // reminder; a null type records nothing.
        type?.let { AppPrefs.recordReminderShown(it) }

        // Example: a Charge reminder in the background on Android 10 without overlay permission
        // fails this test and falls through to a normal notification.
        if (isActivityType(type) && canStartActivityFromBackground()) {
            startActivityDirectly(context, value, type, pkg)
            return
        }

        val notification = createNotification(context, value, type, pkg)
        // Not null here, because createNotification reached buildNotification, which called
        // ensureNotificationManager.
        notificationManager!!.notify(NOTIFY_ID, notification)
    }

    private fun setClickIntent(
        views: RemoteViews,
        context: Context,
        type: NotifyType,
        value: String,
        pkg: String?
    ) {
        // Each intent clears the task, so a tap starts a fresh task rooted at that screen; only
        // Uninstall and Charge carry extras, the same ones startActivityDirectly passes.
        val clientIntent: Intent = when (type) {
            NotifyType.Clean -> Intent(context, JunkMainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            NotifyType.Boost -> Intent(context, BoostMainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            NotifyType.Cpu -> Intent(context, CpuMainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            NotifyType.Battery -> Intent(context, BatteryOptMainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            NotifyType.Uninstall -> Intent(context, UninstallActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("value", value)
                .putExtra("pkg", pkg)
            NotifyType.Charge -> Intent(context, ChargeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("value", value)
        }

        // The request code is the enum's hashCode, which differs per type within a process, so
        // types do not share a PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing one of the same type, and FLAG_ONE_SHOT lets it fire once.
        views.setOnClickPendingIntent(
            R.id.btn_action,
            PendingIntent.getActivity(
                context, type.hashCode(), clientIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    private fun bindViews(
        views: RemoteViews,
        context: Context,
        value: String,
        type: NotifyType,
        pkg: String?
    ) {
        views.setImageViewResource(R.id.iv_icon, type.iconRes)
        // Html.fromHtml turns the font and bold markup from getMessage into styled text for the
        // RemoteViews.
        views.setTextViewText(R.id.tv_desc, Html.fromHtml(type.getMessage(value)))
        views.setTextViewText(R.id.btn_action, type.label)
        // The click action is attached only to the btn_action button; no content intent is set on
        // the notification itself.
        setClickIntent(views, context, type, value, pkg)
    }

    private fun startActivityDirectly(
        context: Context,
        value: String,
        type: NotifyType?,
        pkg: String?
    ) {
        // Other types yield null and nothing starts, although showNotification only calls this for
        // Uninstall and Charge.
        val intent = when (type) {
            NotifyType.Uninstall -> Intent(context, UninstallActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("value", value)
                .putExtra("pkg", pkg)
            NotifyType.Charge -> Intent(context, ChargeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("value", value)
            else -> null
        }
        intent?.let { context.startActivity(it) }
    }

    fun createNotification(
        context: Context,
        value: String,
        type: NotifyType?,
        pkg: String?
    ): Notification {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_top_notification)
        // With a null type the layout is left unbound, so the notification shows the bare layout
        // with no click action.
        type?.let { bindViews(remoteViews, context, value, it, pkg) }
        return buildNotification(context, remoteViews)
    }

    fun cancelNotification(context: Context) {
        // Fetches the manager first, so cancelling works even if this process has not posted
        // anything yet.
        ensureNotificationManager(context)
        try {
            // Any exception from cancel is caught and dropped, so callers never see a failure
            // here.
            notificationManager?.cancel(NOTIFY_ID)
        } catch (e: Exception) {
        }
    }

    enum class NotifyType {
        Clean,
        Boost,
        Cpu,
        Battery,
        Uninstall,
        Charge;

        fun getMessage(value: String): String {
            // Wraps the caller's value in coloured bold markup. For example, Boost with value
            // "85%" reads "RAM usage is up to" followed by a bold, coloured 85%. The Charge
            // message ignores the value.
            val highlight = "<font color=\"#F53B4D\"><b>$value</b></font>"
            return when (this) {
                Clean -> "$highlight junk has been found. Clean now to free up more space."
                Boost -> "RAM usage is up to $highlight , which will make phone running slowly. Boost now!"
                Cpu -> "The CPU temperature reaches $highlight , which may cause phone damage."
                Battery -> "$highlight are consuming too much power, optimize now for longer battery life."
                Uninstall -> "Uninstalled successfully, $highlight residual files found, clean them to release more space."
                Charge -> "Detected some apps slowing down charging speed. Click to optimize."
            }
        }

        val label: String
            get() = when (this) {
                Clean -> "CLEAN"
                Boost -> "BOOST"
                Cpu -> "COOL DOWN"
                Battery -> "OPTIMIZE"
                Uninstall -> "CLEAN NOW"
                Charge -> "OPTIMIZE"
            }

        val iconRes: Int
            get() = when (this) {
                // Clean and Uninstall share the rocket icon.
                Clean -> R.mipmap.ic_rocket
                Boost -> R.mipmap.ic_mask
                Cpu -> R.mipmap.ic_snowflake
                Battery -> R.mipmap.ic_lightning
                Uninstall -> R.mipmap.ic_rocket
                Charge -> R.mipmap.ic_charging
            }

        /**
         * Gives the same type-to-screen mapping that setClickIntent and startActivityDirectly
         * build inline.
         */
        val activityClass: Class<out Activity>
            get() = when (this) {
                Clean -> JunkMainActivity::class.java
                Boost -> BoostMainActivity::class.java
                Cpu -> CpuMainActivity::class.java
                Battery -> BatteryOptMainActivity::class.java
                Uninstall -> UninstallActivity::class.java
                Charge -> ChargeActivity::class.java
            }
    }
}
