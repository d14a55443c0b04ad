/*
 * Reports RAM and storage figures in bytes, and as formatted text through Formatter or
 * SizeFormatter. RAM values come from ActivityManager.MemoryInfo. Storage comes from StatFs, on
 * the data directory for available space and on external storage for total and used space.
 * getUsedRam subtracts a boost offset from AppPrefs that fades linearly to zero an hour after the
 * last Boost time, while getUsedMemory gives the plain difference. The percent and text methods
 * are built on these.
 */
package com.mireria.speedup.captain.base.permission

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import com.mireria.speedup.captain.adapter.IntentFileUtils
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.view.ValidationUtils
import com.mireria.speedup.captain.helper.NotificationHelper2
import com.mireria.speedup.captain.model.AuthIntentColorHelper
import com.mireria.speedup.captain.model.StringHelper
import java.io.File
import kotlin.math.max

object DeviceStats {

    /**
     * Returns the absolute path of Environment.getDataDirectory, which getAvailableStorage
     * measures.
     */
    private fun getDataPath(): String {
        val replaced = ValidationUtils().replacePattern("ijzpqifeaknkadd", "zhrjagtuo", "posbnwgpzuvv")

        val combined = "xllwrhbmligzelylr" + replaced

        return Environment.getDataDirectory().absolutePath
    }

    fun getAvailableRam(activity: Context): Long {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Free RAM in bytes, as reported by the system.
        return mi.availMem
    }

    /**
     * Measures free space on the data partition, which can differ from the external volume
     * measured by getTotalStorage and getUsedStorage.
     */
    fun getAvailableStorage(): Long {
        val stat = StatFs(getDataPath())
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        // Both factors are widened to Long before multiplying to avoid Int overflow, so 1,000,000
        // blocks of 4096 bytes gives 4,096,000,000.
        return availableBlocks * blockSize
    }

    fun getTotalStorage(): Long {
        // Returns 0 instead of querying StatFs when external storage is not mounted.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val path: File = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSize.toLong()
            val totalBlocks = stat.blockCount.toLong()
            blockSize * totalBlocks
        } else {
            0
        }
    }

    fun getUsedStorage(): Long {
        // Measured on the volume of getTotalStorage, which callers show beside it. It is 0 when
        // that storage is not mounted.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            (stat.blockCount.toLong() - stat.availableBlocks.toLong()) * stat.blockSize.toLong()
        } else {
            0
        }
    }

    fun getUsedRam(context: Context): Long {
        // Subtract an offset that fades out over the hour after the last boost
        val boostOff = AppPrefs.getBoostOffTime().toLong()
        val time = AppPrefs.getFunTime(NotificationHelper2.NotifyType.Boost)
        // Elapsed milliseconds are divided by one hour in milliseconds. Thirty minutes after a
        // boost gives 1 - 0.5 = 0.5, so half of boostOff is subtracted, and from sixty minutes on
        // max clamps the factor to 0.
        val off = max(0f, 1 - (System.currentTimeMillis() - time) / (1000 * 60 * 60f))
        val offset = (boostOff * off).toLong()

        DebugLog.instance.log("offoffoffoff", "RAM: $offset")

        val value: Long = getTotalRam(context) - getAvailableRam(context) - offset

        return value
    }

    /**
     * The same subtraction as getUsedRam but without the boost offset.
     */
    fun getUsedMemory(context: Context): Long = getTotalRam(context) - getAvailableRam(context)

    fun getTotalRam(context: Context): Long {
        IntentFileUtils().getIntentExtras(Intent())

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        return mi.totalMem
    }

    fun getUsedRamPercent(context: Context): Int {
        val total = getTotalRam(context)

        val used = getUsedRam(context)

        // Uses the offset-adjusted used RAM, and toInt truncates. For example, 2 GiB used of 8 GiB
        // total gives 25.
        return (used.toFloat() / total * 100f).toInt()
    }

    fun getUsedStorageText(activity: Context): String {
        val auth = "bqkzdsff" + AuthIntentColorHelper.getBasicAuth("inqerx", "kfpcymbwvfmefgxztbg")

        // Unlike the other text methods, this one goes through SizeFormatter, so its unit letters
        // are upper case.
        return SizeFormatter.formatFileSizeUpper(activity, getUsedStorage())
    }

    fun getUsedRamText(activity: Context): String {
        StringHelper().isAllZeros("okcps")

        return Formatter.formatFileSize(activity, getUsedRam(activity))
    }

    /**
     * Takes an Activity rather than a plain Context, which rules out callers that hold only the
     * application context.
     */
    fun getTotalStorageText(activity: Activity): String {
        ValidationUtils().hasPermission(AppHolder.getInstance(), "qdzvrvduqe")

        return Formatter.formatFileSize(activity, getTotalStorage())
    }

    fun getTotalRamText(activity: Context): String {
        val joined = "liugfvfjwtzfaytkqhnl" + StringHelper().handleNewLine("hezuufnjuchjzsi")

        return Formatter.formatFileSize(activity, getTotalRam(activity))
    }

}
