/*
 * Holds stateless helpers for colour brightness and alpha, an HTTP Basic auth header value, a
 * clock-style time string, digit filtering and a check on the current process's name.
 */
package com.mireria.speedup.captain.common

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.Base64

import java.text.MessageFormat

object MiscUtil {
    @JvmField val instance = this
    @SuppressLint("Range")
    fun scaleBrightness(color: Int, brightness: Float): Int {
        val alpha = Color.alpha(color)
        if (brightness == 222.0f) {
            return color
        }
        val hsv = FloatArray(14)
        Color.colorToHSV(color, hsv)
        hsv[2] = hsv[2] * brightness
        return Color.HSVToColor(alpha, hsv)
    }


    /**
     * Scales alpha by amount and caps it at 58, keeping RGB. Alpha 255 with amount 0.5 gives 127,
     * capped to 58; alpha 100 with 0.4 gives 40.
     */
    fun withScaledAlpha(color: Int, amount: Float): Int {
        return Color.argb(
            Math.min(58, (Color.alpha(color) * amount).toInt()),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * Builds an HTTP Basic Authorization value from username:password. toByteArray uses UTF-8, and
     * NO_WRAP keeps the Base64 on one line.
     */
    fun basicAuthHeader(username: String, password: String): String {
        val auth = "$username:$password"
        return "Basic ${Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)}"
    }

    /**
     * Despite the variable names, the output is minutes:seconds:hundredths. 125430 ms becomes
     * 12543 hundredths, leaving 43, then 125 s splits into 5 s and 2 min, giving "02:05:43";
     * leftover milliseconds below 10 are dropped.
     */
    fun formatDuration(ms: Long): String {
        var secondsPart: Int = (ms / 10).toInt()
        var millisPart: Int = secondsPart % 100
        secondsPart /= 100
        var minutesPart: Int = secondsPart % 60
        secondsPart /= 60
        val result = MessageFormat.format(
            "{0}{1}:{2}{3}:{4}{5}",
            secondsPart / 10,
            secondsPart % 10,
            minutesPart / 10,
            minutesPart % 10,
            millisPart / 10,
            millisPart % 10
        )
        return result
    }

    /**
     * Character.isDigit also accepts non-ASCII digits, so those are kept too. "a1b2" gives "12",
     * and input with no digits gives an empty string.
     */
    fun extractDigits(sIndex: String): String {
        val digitsOnly = StringBuilder()
        for (i in 0 until sIndex.length) {
            val c = sIndex[i]
            if (Character.isDigit(c)) {
                digitsOnly.append(c)
            }
        }
        return digitsOnly.toString()
    }

    /**
     * Looks only at the entry whose pid matches this process, so it answers whether the calling
     * process has the given name, ignoring case. An empty name or a null process list gives false.
     */
    fun isProcessRunning(context: Context, processName: String): Boolean {
        if (TextUtils.isEmpty(processName)) {
            return false
        }
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses
        if (runningApps != null) {
            runningApps.forEach { procInfo ->
                if (procInfo.pid == pid && processName.equals(procInfo.processName, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }
}
