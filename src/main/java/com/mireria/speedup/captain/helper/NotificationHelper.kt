/*
 * Builds and posts the app's single ongoing notification, drawn with custom RemoteViews. show()
 * calls buildNotification, which fills the small view with the used-RAM percentage and a progress
 * image, the CPU temperature, the highlight colours and badges chosen by NotifyType, and four
 * shortcut intents. createNotification then wraps that view with an expanded view that adds the
 * tool buttons. The NotificationManager is fetched lazily inside createNotification and cached in
 * the object, so show() can post only after building. Every post uses the same notifyId, so a new
 * call replaces the shown notification rather than adding another.
 */
package com.mireria.speedup.captain.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity
import com.mireria.speedup.captain.activity.cpu.CpuMainActivity
import com.mireria.speedup.captain.activity.junk.JunkMainActivity
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity
import com.mireria.speedup.captain.activity.push.ProxyActivity
import com.mireria.speedup.captain.base.permission.DeviceStats
import com.mireria.speedup.captain.base.view.NotifiProgress
import com.mireria.speedup.captain.model.PhoneInfo
import com.mireria.speedup.captain.model.PushFunction
import com.mireria.speedup.captain.model.PushInfo

/**
 * 通知栏
 */
object NotificationHelper {
    /**
     * Cached on first use by ensureManager and kept for as long as the object lives.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Fixed id reused by every notify call, so updates replace the same notification.
     */
    var notifyId: Int = 0x01
        private set
    /**
     * Used both as the channel id and as its visible name.
     */
    private var channelId: String = "Clean"
    /**
     * applyHighlighting uses this for the texts picked by NotifyType; all other texts get
     * normalColor.
     */
    private val highlightColor = Color.parseColor("#FF4D6A")
    private val normalColor = Color.parseColor("#FFFFFF")
    /** The expanded view's tool row: the functions ProxyActivity runs. */
    private val pushInfos = listOf(
        PushInfo(PushFunction.Flashlight, "Flashlight", R.drawable.ic_push_flashlight, R.drawable.ic_push_flashlight),
        PushInfo(PushFunction.Camera, "Camera", R.drawable.ic_push_camera, R.drawable.ic_push_camera),
        PushInfo(PushFunction.AlarmClock, "Alarm", R.drawable.ic_push_alarm, R.drawable.ic_push_alarm),
        PushInfo(PushFunction.Calendar, "Calendar", R.drawable.ic_push_calendar, R.drawable.ic_push_calendar),
        PushInfo(PushFunction.WIFI, "Wi-Fi", R.drawable.ic_push_wifi, R.drawable.ic_push_wifi),
        PushInfo(PushFunction.Browser, "Browser", R.drawable.ic_push_browser, R.drawable.ic_push_browser),
        PushInfo(PushFunction.Data, "Data", R.drawable.ic_push_data, R.drawable.ic_push_data),
        PushInfo(PushFunction.Bluetooth, "Bluetooth", R.drawable.ic_push_bluetooth, R.drawable.ic_push_bluetooth),
        PushInfo(PushFunction.Screenshot, "Screenshot", R.drawable.ic_push_screenshot, R.drawable.ic_push_screenshot)
    )

    /**
     * Selects which part of the small view is emphasised; null means none.
     */
    enum class NotifyType {
        Boost,
        Cpu,
        Clean,
        Battery
    }


    /**
     * 构建通知
     */
    fun buildNotification(context: Context, type: NotifyType?): Notification {
        val normalContent: RemoteViews = RemoteViews(context.packageName, R.layout.lay_notification)
        // 构建通知视图并绑定数据
        applyProgressIfNeeded(context, normalContent, type)
        applyCpuTemperature(context, normalContent)
        applyHighlighting(normalContent, type)
        bindClickIntents(context, normalContent)
        // The notification manager is set inside this call, and show() depends on that.
        return createNotification(context, normalContent)
    }

    /**
     * 创建通知
     * @param ctx 上下文
     * @param contentView
     * @return 新通知
     */
    private fun createNotification(ctx: Context, contentView: RemoteViews): Notification {
        // 初始化通知管理器
        ensureManager(ctx)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, channelId)
        // A single zero-length vibration and no sound keep devices before O quiet; on O and later
        // the channel settings below govern this instead.
        builder.setVibrate(longArrayOf(0L))
        builder.setSound(null)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setContent(contentView)
        // The expanded view embeds a clone of contentView, so contentView must be fully bound
        // before this call.
        builder.setCustomBigContentView(buildExpandedView(ctx, contentView))
        builder.setSmallIcon(R.drawable.icon_noti)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every build, but once a channel exists the system keeps its importance and
            // sound, so later changes here do not reach installs that already have the channel.
            val channel: NotificationChannel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setVibrationPattern(longArrayOf(0L))
            channel.setSound(null, null)
            notificationManager!!.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        // Marks the notification as ongoing and keeps it shown after a button is tapped.
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        return builder.build()
    }

    /**
     * A copy of the toolbar (a nested view stops being a root) above one button per PushInfo, each
     * opening ProxyActivity with its function in the "function" extra; the request code tells the
     * buttons' intents apart.
     */
    private fun buildExpandedView(ctx: Context, contentView: RemoteViews): RemoteViews {
        val expanded = RemoteViews(ctx.packageName, R.layout.lay_notification_big)
        expanded.addView(R.id.notiTop, contentView.clone())
        for (info in pushInfos) {
            val button = RemoteViews(ctx.packageName, R.layout.item_notification_push)
            button.setImageViewResource(R.id.pushIcon, info.normalIcon)
            button.setTextViewText(R.id.pushName, info.name)
            val intent = Intent(ctx, ProxyActivity::class.java).putExtra("function", info.function)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Starts at 10, so for every PushFunction the code stays clear of the 1, 3, 4 and 5
            // used by the shortcut buttons.
            val requestCode = 10 + info.function.ordinal
            button.setOnClickPendingIntent(
                R.id.pushBtn, PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
            expanded.addView(R.id.pushRow, button)
        }
        return expanded
    }

    private fun ensureManager(ctx: Context) {
        if (notificationManager == null) {
            notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }


    /**
     * 创建内容intents
     * @param ctx
     * @param view
     */
    private fun bindClickIntents(ctx: Context, view: RemoteViews) {
        // Each shortcut gets its own request code (5, 4, 3, 1), so the four PendingIntents stay
        // distinct and FLAG_UPDATE_CURRENT refreshes only the one for that screen.
        val boostIntent = Intent(ctx, BoostMainActivity::class.java)
        // NEW_TASK is needed to start an activity from outside an activity context; CLEAR_TASK
        // first removes any task already holding that activity, so the screen opens fresh.
        boostIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val boostPendingIntent =
            PendingIntent.getActivity(ctx, 5, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val cpuIntent = Intent(ctx, CpuMainActivity::class.java)
        cpuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val cpuPendingIntent =
            PendingIntent.getActivity(ctx, 4, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val cleanIntent = Intent(ctx, JunkMainActivity::class.java)
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val cleanPendingIntent =
            PendingIntent.getActivity(ctx, 3, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val batteryIntent = Intent(ctx, BatteryOptMainActivity::class.java)
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val batteryPendingIntent =
            PendingIntent.getActivity(ctx, 1, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        view.setOnClickPendingIntent(R.id.btnBoost, boostPendingIntent)
        view.setOnClickPendingIntent(R.id.btnCpu, cpuPendingIntent)
        view.setOnClickPendingIntent(R.id.btnClean, cleanPendingIntent)
        view.setOnClickPendingIntent(R.id.btnBattery, batteryPendingIntent)
    }

    /**
     * 设置进度条
     * @param ctx 上下文
     * @param noti_context 通知栏视图
     */
    private fun applyProgressIfNeeded(
        ctx: Context, noti_context: RemoteViews,
        type: NotifyType?
    ) {
        // Draws the used-RAM percentage into a bitmap, in its important style for Boost; the same
        // value is shown as text, e.g. 63 becomes "63%".
        val progress: NotifiProgress = NotifiProgress(ctx)
        val curProgress: Int = DeviceStats.getUsedRamPercent(ctx)
        progress.setImportant(type == NotifyType.Boost)
        progress.setCurProgress(curProgress)
        noti_context.setImageViewBitmap(R.id.img_notbg, progress.getBitmap())
        noti_context.setTextViewText(R.id.txtPer, curProgress.toString() + "%")
        if (type == NotifyType.Boost) {
            noti_context.setTextColor(R.id.txtPer, Color.parseColor("#FF6670"))
        } else {
            noti_context.setTextColor(R.id.txtPer, Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * 应用cpu温度显示
     * @param ctx 上下文
     * @param noti_context 通知栏视图
     */
    private fun applyCpuTemperature(ctx: Context, noti_context: RemoteViews) {
        // The text comes straight from PhoneInfo.getCpuTem; txtCupTemDes is only recoloured, in
        // applyHighlighting.
        noti_context.setTextViewText(R.id.txtCupTem, PhoneInfo.getCpuTem(ctx))
    }

    /**
     * 是否当前推送较重要，根据视图类型显示
     * @param noti_context 通知栏视图
     * @param mHighlightedView 重要视图
     */
    private fun applyHighlighting(noti_context: RemoteViews, mHighlightedView: NotifyType?) {
        // Each NotifyType touches only its own views; with null, every text gets normalColor and
        // both red badges are hidden.
        if (mHighlightedView != null && mHighlightedView == NotifyType.Boost) {
            noti_context.setTextColor(R.id.txtPer, highlightColor)
        } else {
            noti_context.setTextColor(R.id.txtPer, normalColor)
        }
        if (mHighlightedView != null && mHighlightedView == NotifyType.Cpu) {
            noti_context.setTextColor(R.id.txtCupTem, highlightColor)
            noti_context.setTextColor(R.id.txtCupTemDes, highlightColor)
        } else {
            noti_context.setTextColor(R.id.txtCupTem, normalColor)
            noti_context.setTextColor(R.id.txtCupTemDes, normalColor)
        }
        // Clean and Battery are marked by a red badge view rather than by a text colour.
        if (mHighlightedView != null && mHighlightedView == NotifyType.Clean) {
            noti_context.setViewVisibility(R.id.redClean, View.VISIBLE)
        } else {
            noti_context.setViewVisibility(R.id.redClean, View.GONE)
        }
        if (mHighlightedView != null && mHighlightedView == NotifyType.Battery) {
            noti_context.setViewVisibility(R.id.redBattery, View.VISIBLE)
        } else {
            noti_context.setViewVisibility(R.id.redBattery, View.GONE)
        }
    }

    /**
     * 显示通知到通知栏
     */
    fun show(context: Context, imptView: NotifyType? = null) {
        try {
            val noti = buildNotification(context, imptView)
            // createNotification sets the manager during the build above. The thrown
            // NullPointerException only routes the null case into the catch, so show() posts
            // nothing and returns quietly on any failure.
            if (notificationManager != null) {
                notificationManager!!.notify(notifyId, noti)
            } else {
                throw NullPointerException()
            }
        } catch (e: Exception) {
        }
    }
}
