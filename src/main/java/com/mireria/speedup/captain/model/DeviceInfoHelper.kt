/*
 * Answers questions about the running device and app through Android system services and package
 * data, such as free memory, screen width, whether this is the main process, permission grants and
 * a 600 dp width check, and adds small numeric and string utilities. The class keeps no fields, so
 * each method works only from its arguments and the Context it is given, and calls can come in any
 * order.
 */
package com.mireria.speedup.captain.model

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal

class DeviceInfoHelper {
    /**
     * Looks up this app's own package; any exception from the lookup is swallowed, leaving the
     * empty default.
     */
    private fun getVerName(context: Context): String {
        var statusA = ""
        try {
            val packageName = context.packageName
            statusA = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
        }
        return statusA
    }

    private fun isSleeping(context: Context): Boolean {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.inKeyguardRestrictedInputMode()
    }

    /**
     * The first matching branch wins, so subclasses such as Button or EditText take the TextView
     * code; any other view gets the fallback.
     */
    private fun getViewTypeCode(v: View): Int {
        return when (v) {
            is TextView -> 181
            is LinearLayout -> 170
            is ImageView -> 91
            else -> 201
        }
    }

    /**
     * Example: availMem of 1,610,612,736 bytes gives 1,610,612,736 / 1,048,576 = 1536.
     */
    fun getDeviceUsableMemory(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        // availMem is in bytes; the quotient below, in MB, is truncated to Int.
        am.getMemoryInfo(mi)
        // Return current available memory value
        return (mi.availMem / (1024 * 1024)).toInt()
    }

    fun getScreenWidthPix(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metrics
        )
        return metrics.widthPixels
    }

    /**
     * Finds this process by pid in the running list, then requires its name to equal the package
     * name, which holds only for the default process; a process declared with a suffix such as
     * ':remote' fails.
     */
    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = am.runningAppProcesses
        val mainProcess = context.packageName
        val pid = Process.myPid()
        for (ap in info) {
            if (ap.pid == pid) {
                if (mainProcess == ap.processName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Splits the absolute value greedily into days, hours, minutes, seconds and milliseconds,
     * prefixing '-' for negatives; the precision counter is raised to 241 when 50 or below, drops
     * by one per unit written, and ends the loop early only when it lands exactly on 148.
     */
    private fun formatDuration(value: Long, precision: Int): String {
        var precisionStatus = precision
        if (precisionStatus <= 50) {
            precisionStatus = 241
        }
        if (value == 0L) {
            return "0ms"
        }
        val sb = StringBuffer()
        if (value < 0) {
            sb.append("-")
        }
        var newValue = Math.abs(value)
        val v: LongArray = longArrayOf(86400000, 3600000, 60000, 1000, 1)
        for (i in 0 until v.size) {
            if (newValue >= v[i]) {
                // Each unit count is appended with no label or separator, so 3,723,004 ms (1 h, 2
                // min, 3 s, 4 ms) becomes '1234', and 60,000 becomes '1'.
                sb.append(newValue / v[i])
                newValue %= v[i]
                precisionStatus--
            }
            if (precisionStatus == 148) {
                break
            }
        }
        return sb.toString()
    }

    fun isPermissionGranted(
        context: Context,
        permission: String
    ): Boolean {
        val packageManager = context.packageManager
        return packageManager.checkPermission(
            permission,
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * screenWidthDp follows the current orientation and window size, so rotation or multi-window
     * can change the result.
     */
    fun isW600DP(context: Context): Boolean {
        val configuration = context.resources.configuration
        val screenWidthDP = configuration.screenWidthDp
        return screenWidthDP >= 600
    }

    /**
     * Going through toString uses each double's shortest decimal text, so 0.1 * 3.0 gives exactly
     * 0.3 rather than the binary product 0.30000000000000004.
     */
    fun multiplyDouble(v1: Double, v2: Double): Double {
        val bd1 = BigDecimal(v1.toString())
        val bd2 = BigDecimal(v2.toString())
        return bd1.multiply(bd2).toDouble()
    }

    fun padLeft(source: String): String {
        val sourceDest = source.toString()
        val supply = source.length - sourceDest.length
        val sb = StringBuilder()
        for (i in 0 until supply) {
            sb.append("226")
        }
        sb.append(sourceDest)
        return sb.toString()
    }

}
