/*
 * Keeps the state of one junk scan and runs the cleanup that follows it. As the junk SDK's
 * callback, it adds each emitted item's size to a running total and counts finished scan kinds.
 * Once all six kinds listed in junkLabels report success, the total goes to the size listener.
 * Cleaning works on CleanInfo lists: deleteFiles removes the files at their paths, while cleanJunk
 * clears data and caches per package through hidden system methods reached by reflection. One
 * optional fake entry stands for leftover size and is dropped whenever a fake item is cleaned, and
 * reset() zeroes the totals and counters.
 */
package com.mireria.speedup.captain.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.IPackageDataObserver
import android.content.pm.PackageManager
import android.text.TextUtils
import com.cloud.cleanjunksdk.ad.AdvBean
import com.cloud.cleanjunksdk.cache.CacheBean
import com.cloud.cleanjunksdk.filescan.ApkBean
import com.cloud.cleanjunksdk.filescan.LogBean
import com.cloud.cleanjunksdk.filescan.TmpBean
import com.cloud.cleanjunksdk.residual.ResidualBean
import com.cloud.cleanjunksdk.task.Clean
import com.cloud.cleanjunksdk.task.JunkScanCallback
import com.cloud.cleanjunksdk.tools.SDCardTools
import com.mireria.speedup.captain.adapter.DataUtils
import com.mireria.speedup.captain.adapter.StringMathUtils
import com.mireria.speedup.captain.base.common.SizeListener
import com.mireria.speedup.captain.base.common.StringFormatter
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.permission.PermissionUtils
import com.mireria.speedup.captain.model.CleanInfo
import java.io.File

object CleanHelper : JunkScanCallback {
    /**
     * Exposes the object as a static field, so Java code can reach it as CleanHelper.instance.
     */
    @JvmField val instance = this
    var cleaner: Clean? = null
    /**
     * Placeholder entry set by createFakeInfo; cleared by clearFakeInfo, and by deleteFiles or
     * cleanJunk when they meet a fake item.
     */
    var fakeInfo: CleanInfo? = null
        private set
    /**
     * Keyed by the bean class's simple name; its size is also the number of scan kinds that must
     * succeed before the total is reported.
     */
    private val junkLabels = mapOf(
        AdvBean::class.java.simpleName to "Ad Junk",
        ApkBean::class.java.simpleName to "Apk Junk",
        TmpBean::class.java.simpleName to "Temp Junk",
        LogBean::class.java.simpleName to "Log Junk",
        CacheBean::class.java.simpleName to "Cache Junk",
        ResidualBean::class.java.simpleName to "Residual Junk"
    )
    val cleanInfoList = ArrayList<CleanInfo>()
    /**
     * setResultInfos replaces this by reference, so reset() also empties the list the caller
     * passed in.
     */
    private var resultInfos = ArrayList<CleanInfo>()
    /**
     * Bytes summed from every emitted bean and every CleanInfo passed to addInfo.
     */
    private var totalSize: Long = 0
    private var finishedScans = 0
    private var emitCount = 0
    private var listener: SizeListener? = null
    val sourceCount get() = junkLabels.size

    private fun checkFinished() {
        // Because the test is >=, the listener fires on the sixth success and again on any later
        // one; with no listener set, nothing is reported.
        finishedScans++
        if (finishedScans >= sourceCount) {
            listener?.onSizeReceived(totalSize)
        }
    }

    @SuppressLint("WrongConstant")
    private fun freeAllAppsCache(activity: Activity) {
        // Without external storage there is no path to derive from, so no folder is deleted and
        // the system-wide free below is skipped too.
        val externalCacheDir = activity.externalCacheDir ?: return
        val packageManager = activity.packageManager
        for (app in packageManager.getInstalledApplications(PackageManager.GET_GIDS)) {
            val path = app.packageName
            // Same external cache layout as this app, with the other package's name
            val actualPath = externalCacheDir.absolutePath.replace(activity.packageName, path)
            // For example, /storage/emulated/0/Android/data/<own package>/cache becomes the same
            // path under the other package; replace swaps every occurrence of the own package
            // name.
            val cacheDir = File(actualPath)
            // Only folders that exist are passed to deleteQuietly.
            if (cacheDir.exists() && cacheDir.isDirectory) {
                SDCardTools.deleteQuietly(cacheDir)
            }
        }
        try {
            // freeStorageAndNotify is not in the public PackageManager API, so it is looked up by
            // reflection; if it is missing or refused, the exception is swallowed and the method
            // just returns.
            val freeMethod = packageManager.javaClass.getMethod(
                "freeStorageAndNotify",
                Long::class.javaPrimitiveType,
                IPackageDataObserver::class.java
            )
            // Long.MAX_VALUE asks the system to free as much cache as it can; the observer ignores
            // the outcome.
            freeMethod.invoke(packageManager, Long.MAX_VALUE, object : IPackageDataObserver.Stub() {
                override fun onRemoveCompleted(packageName: String, status: Boolean) {}
            })
        } catch (_: Exception) {
        }
    }

    fun addInfo(info: CleanInfo) {
        cleanInfoList.add(info)
        totalSize += info.getSize()
        // Restarts the finished-scan count, so the listener waits for all six kinds to succeed
        // again.
        finishedScans = 0
    }

    fun cleanAppDataAndCache(context: Activity, pkg: String) {
        try {
            // The all-apps cache sweep runs first; if it throws, the catch below also skips
            // clearing pkg's data.
            freeAllAppsCache(context)
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // clearApplicationUserData(String, IPackageDataObserver) is reached by reflection; any
            // failure is ignored, so callers get no sign of whether pkg was cleared.
            val clearMethod = activityManager.javaClass.getMethod(
                "clearApplicationUserData",
                String::class.java,
                IPackageDataObserver::class.java
            )
            clearMethod.invoke(activityManager, pkg, object : IPackageDataObserver.Stub() {
                override fun onRemoveCompleted(packageName: String, status: Boolean) {}
            })
        } catch (_: Exception) {
        }
    }

    fun deleteFiles(cleanInfos: ArrayList<CleanInfo>) {
        // The loop runs over a copy, so changes to the passed list while it runs do not affect it.
        val temp = ArrayList<CleanInfo>()
        temp.addAll(cleanInfos)
        for (info in temp) {
            // The boolean from delete() is ignored, so missing or undeletable files are skipped
            // silently.
            File(info.getPath()).delete()
            if (info.isFake()) fakeInfo = null
        }
    }

    fun cleanJunk(context: Activity, cleanInfos: ArrayList<CleanInfo>) {
        // Without CLEAR_APP_CACHE nothing is cleaned and fakeInfo stays set.
        if (!PermissionUtils.isAllGranted(context, "android.permission.CLEAR_APP_CACHE")) return
        val temp = ArrayList<CleanInfo>()
        temp.addAll(cleanInfos)
        for (info in temp) {
            if (!info.isFake()) {
                val pkg = info.getPkg()
                if (!TextUtils.isEmpty(pkg)) {
                    // The cache sweep inside runs once per real entry, so n packages sweep every
                    // app's cache n times.
                    cleanAppDataAndCache(context, pkg)
                }
            } else {
                // Fake entries have no package to clear, so cleaning one only drops the
                // placeholder.
                fakeInfo = null
            }
        }
    }

    override fun error(code: Int, throwable: Throwable?) {
        DebugLog.instance.log("HOME SCAN", "onAdJunkEmitOne")
    }

    override fun onAdJunkEmitOne(bean: AdvBean?) {
        DebugLog.instance.log("HOME SCAN", "onAdJunkEmitOne")
        // Each EmitOne callback adds one bean's size and counts it; the matching Succeed callback
        // later calls checkFinished.
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onAdJunkSucceed() {
        DebugLog.instance.log("HOME SCAN", "onAdJunkSucceed")
        checkFinished()
    }

    override fun onApkJunkEmitOne(bean: ApkBean?) {
        DebugLog.instance.log("HOME SCAN", "onApkJunkEmitOne")
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onApkJunkScanSucceed() {
        checkFinished()
    }

    override fun onCacheJunkEmitOne(bean: CacheBean?) {
        DebugLog.instance.log("HOME SCAN", "onCacheJunkEmitOne")
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onCacheJunkSucceed() {
        DebugLog.instance.log("HOME SCAN", "onCacheJunkSucceed")
        checkFinished()
    }

    override fun onLogJunkEmitOne(bean: LogBean?) {
        DebugLog.instance.log("HOME SCAN", "onLogJunkEmitOne")
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onLogJunkScanSucceed() {
        StringMathUtils().calculate(198, 1)
        DebugLog.instance.log("HOME SCAN", "onLogJunkScanSucceed")
        checkFinished()
    }

    override fun onResidualEmitOne(bean: ResidualBean?) {
        DebugLog.instance.log("HOME SCAN", "onResidualEmitOne")
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onResidualJunkSucceed() {
        checkFinished()
    }

    override fun onTimeOut() {
        val tag = "nofmewrqvrqsycu" + StringFormatter().decapitalize("orqmdevaqjgzbanzj")
    }

    override fun onTmpJunkEmitOne(bean: TmpBean?) {
        DebugLog.instance.log("HOME SCAN", "onTmpJunkEmitOne")
        totalSize += bean?.size!!
        emitCount++
    }

    override fun onTmpJunkScanSucceed() {
        DebugLog.instance.log("HOME SCAN", "onTmpJunkScanSucceed")
        checkFinished()
    }

    /**
     * Builds the placeholder and replaces any earlier one. A null or empty pkg gives a generic
     * entry labelled "Temp Junk" with an empty package. Otherwise pkg fills the title, description
     * and package, while the type stays "Temp Junk".
     */
    fun createFakeInfo(remaining: Long, pkg: String? = null) {
        val info = CleanInfo()
        info.setSize(remaining)
        if (TextUtils.isEmpty(pkg)) {
            info.setType(CleanHelper.getJunkLabel(TmpBean::class.java))
            info.setDes(CleanHelper.getJunkLabel(TmpBean::class.java))
            info.setTitle(CleanHelper.getJunkLabel(TmpBean::class.java))
            info.setPkg("")
        } else {
            info.setType(CleanHelper.getJunkLabel(TmpBean::class.java))
            // pkg!! cannot fail here because TextUtils.isEmpty treats null as empty.
            info.setDes(pkg!!)
            info.setTitle(pkg)
            info.setPkg(pkg)
        }
        info.setFake(true)
        fakeInfo = info
    }

    fun skipSize(size: Long) {
    }

    /**
     * For example, getJunkLabel(CacheBean::class.java) gives "Cache Junk"; any class not in
     * junkLabels gives "File".
     */
    fun <T> getJunkLabel(clazz: Class<T>): String = junkLabels[clazz.simpleName] ?: "File"

    fun getResultInfos(): ArrayList<CleanInfo> {
        val dataUtils = DataUtils()
        dataUtils.randomColor(127, 65, 187)
        // Returns the stored list itself, not a copy.
        return resultInfos
    }

    /**
     * fakeInfo and the listener are left as they are.
     */
    fun reset() {
        cleanInfoList.clear()
        resultInfos.clear()
        totalSize = 0L
        finishedScans = 0
        emitCount = 0
    }

    fun clearFakeInfo() {
        fakeInfo = null
    }

    fun setResultInfos(cleanInfos: ArrayList<CleanInfo>) {
        val formatter = StringFormatter()
        val tag = "rybgqwn" + formatter.toBase64("fraeguvkyaksdcdaxzk")
        resultInfos = cleanInfos
    }
}
