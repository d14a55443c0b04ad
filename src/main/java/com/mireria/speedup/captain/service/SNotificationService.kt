package com.mireria.speedup.captain.service

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.NotificationStore
import com.mireria.speedup.captain.model.NotificationInfo
import java.util.Calendar

/**
 * The notification cleaner's listener: a notification from an app on the notification black list
 * is removed from the panel and kept in NotificationStore for the cleaner screen.
 */
class SNotificationService : NotificationListenerService() {
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val pkg = sbn.packageName
        if (!AppPrefs.getNotificationBlackList().contains(pkg)) return
        cancelNotification(sbn.key)
        val extras = sbn.notification.extras
        val message = (extras.getCharSequence(Notification.EXTRA_TEXT)
            ?: extras.getCharSequence(Notification.EXTRA_TITLE) ?: "").toString()
        val date = Calendar.getInstance().apply { timeInMillis = sbn.postTime }
        NotificationStore.INSTANCE.add(NotificationInfo(pkg, AppInfoUtils.getAppLabel(pkg) ?: pkg, message, date))
    }
}
