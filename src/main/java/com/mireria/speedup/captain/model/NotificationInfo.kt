/*
 * Groups a package, an app name, the message text and a Calendar date as read-only properties.
 */
package com.mireria.speedup.captain.model

import java.util.Calendar

data class NotificationInfo(
    val pkg: String,
    val appName: String,
    val message: String,
    val date: Calendar
)
