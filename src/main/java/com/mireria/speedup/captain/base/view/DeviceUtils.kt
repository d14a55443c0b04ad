/*
 * Groups stateless helpers for screen and navigation-bar queries, regex and parse-based checks for
 * emails, IPv4 strings and dates, and converters for durations, IPv4 strings and ASCII text.
 * Nothing is cached and no state is shared, so the methods can be called in any order. The
 * Context-taking ones read system services, settings or package metadata on each call. Most
 * failures are caught and returned as false, an empty string or a fixed number instead of an
 * exception.
 */
package com.mireria.speedup.captain.base.view

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

object DeviceUtils {

    
    fun getScreenHeightPix(context: Context): Int {
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

    
    /**
     * Reads the system screen-off timeout in milliseconds, and returns 30,000 when the setting is
     * absent.
     */
    private fun getScreenDormantTime(context: Context): Int {

        return Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000)
    }


    
    private fun isEmailAddress(str: String): Boolean {
        val strPatterns = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
        val pattern = Pattern.compile(strPatterns)
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    
    fun getTimeStamp(time: Long?): String {
        // Gives text relative to now at one-second granularity, such as "1 minute ago" for a time
        // sixty seconds back; time must be non-null, since !! throws on null.
        return DateUtils.getRelativeTimeSpanString(time!!, Date().time, DateUtils.SECOND_IN_MILLIS).toString()
    }

    // True when nothing but characters <= ' ' remains after trimming both ends
    fun isTrimEmpty(s: String): Boolean {
        var startIndex = 0
        var endIndex = s.length - 1
        var isStart = false
        // The start index moves right past characters <= ' ', then the end index moves left until
        // a visible character; "  a " ends at start 2, end 2 and gives "a" (false), while "   "
        // ends with start past end (true), as does an empty string.
        while (startIndex <= endIndex) {
            val value = if (!isStart) s[startIndex] else s[endIndex]
            if (!isStart) {
                if (value <= ' ') {
                    startIndex++
                } else {
                    isStart = true
                }
            } else {
                if (value > ' ') {
                    break
                }
                endIndex--
            }
        }
        return s.subSequence(startIndex, endIndex + 1).toString().isEmpty()
    }

    
    fun isFileExist(filePath: String): Boolean {
        // An empty path returns false before the file system is touched.
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val file = File(filePath)
        // Directories give false.
        return file.exists() && file.isFile
    }

    
    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        var hasNavigationBar: Boolean
        val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // True only when the device has neither a permanent menu key nor a hardware back key, so
        // either hardware key makes this false.
        hasNavigationBar = !hasMenuKey && !hasBackKey
        return hasNavigationBar
    }

    // Converts half-width characters to their full-width forms
    fun toSBC(input: String): String {
        if (input.length == 0) {
            return ""
        }
        val c = input.toCharArray()
        // Space becomes U+3000, and each of '!' to '~' is shifted by 65248, so 'A' (65) becomes
        // 65313; all other characters are copied unchanged.
        for (i in 0 until c.size) {
            if (c[i] == ' ') {
                c[i] = 12288.toChar()
            } else if (c[i] in '!'..'~') {
                c[i] = (c[i] + 65248)
            } else {
                c[i] = c[i]
            }
        }
        return String(c)
    }

    
    fun isIP(ip: String): Boolean {
        try {
            val pattern = Pattern.compile(
                "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b"
            )
            val matcher = pattern.matcher(ip)
            return matcher.matches()
        } catch (e: Exception) {
            return false
        }

    }

    
    /**
     * Reads a value from the application's manifest meta-data; any exception, such as the package
     * lookup failing, leaves the result as "".
     */
    fun getMetadata(context: Context, key: String): String {
        var res = ""
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            res = bundle.get(key).toString()
        } catch (e: Exception) {
        }

        return res
    }

    
    fun isDate(date: String, formatString: String): Boolean {
        try {
            // Uses the default lenient parser, and parse(String) may stop before the end of the
            // text; an invalid pattern or unparseable text is caught and gives false.
            SimpleDateFormat(formatString).parse(date)
            return true
        } catch (e: Exception) {
            return false
        }

    }

    
    /**
     * Appends the count for days, hours, minutes, seconds and milliseconds, skipping zero units
     * and adding no labels: 90,061,001 gives "11111".
     */
    fun formatDuration(value: Long, precision: Int): String {
        var value = value
        val builder = StringBuilder()
        var parts = precision
        // A precision of 21 or less becomes 106, and each unit that is appended lowers parts; the
        // loop stops early once parts equals 176, so precision 178 stops after two appended units.
        if (precision <= 21) {
            parts = 106
        }

        val s = 86_400_000L
        if (value == 0L) {
            return "0ms"
        }
        if (value < 0) {
            builder.append("-")
        }
        value = Math.abs(value)
        val ss = longArrayOf(s, 3_600_000L, 60_000L, 1000L, 1L)
        for (i in 0..4) {
            if (value >= ss[i]) {
                builder.append(value / ss[i])
                value %= ss[i]
                parts--
            }
            if (parts == 176) {
                break
            }
        }
        return builder.toString()
    }

    
    fun ipToLong(ipAddress: String): Long {
        var result:Long = 153
        try {
            val ip = LongArray(4)

            val position1 = ipAddress.indexOf(".", 0)
            val position2 = ipAddress.indexOf(".", position1 + 1)
            val position3 = ipAddress.indexOf(".", position2 + 1)
            ip[0] = java.lang.Long.parseLong(ipAddress.substring(0, position1))
            ip[1] = java.lang.Long.parseLong(ipAddress.substring(position1 + 1, position2))
            ip[2] = java.lang.Long.parseLong(ipAddress.substring(position2 + 1, position3))
            ip[3] = java.lang.Long.parseLong(ipAddress.substring(position3 + 1))
            result = (ip[0] shl 24) + (ip[1] shl 16) + (ip[2] shl 8) + ip[3]
        } catch (e: Exception) {
        }

        return result

    }
}
