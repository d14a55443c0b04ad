/*
 * Sets up the application process: it records the singleton, works out the current process name,
 * and starts the ad and keep-alive libraries in every process. Density, preferences, billing and
 * utility libraries follow in a UI-thread task. Only the main process then resets the notification
 * service, forces English, starts BootService and brings up the clean and virus-scan SDKs, and
 * initialized becomes true once that task ends. The class also holds a screenshot path and bitmap
 * for other code, counts started activities to broadcast whether any is in the foreground, and
 * logs billing section events.
 */
package com.mireria.speedup.captain.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebView
import com.cloud.cleanjunksdk.task.CheckSdkCallback
import com.cloud.cleanjunksdk.task.Clean
import com.cloud.cleanjunksdk.task.CleanSDK
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.permission.PermissionGuide
import com.mireria.speedup.captain.base.common.ActivityVisibilityListener
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.Utils
import com.mireria.speedup.captain.ads3.AppInitializer
import com.mireria.speedup.captain.device.util.EventLogger
import com.mireria.speedup.captain.helper.CleanHelper
import com.mireria.speedup.captain.helper.NotificationHelper
import com.mireria.speedup.captain.helper.ScanHelper
import com.mireria.speedup.captain.lib1.base.ForegroundInfo
import com.mireria.speedup.captain.lib1.base.KeepAliveManager
import com.mireria.speedup.captain.lib1.base.Task
import com.mireria.speedup.captain.pay.billing.BillingManager
import com.mireria.speedup.captain.pay.callbacks.SectionListener
import com.mireria.speedup.captain.pay.sections.Section
import com.mireria.speedup.captain.service.SNotificationService
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.data.Region
import java.util.Locale

class VApp : Application(), ActivityVisibilityListener, SectionListener {
    private var initialized = false
    private var foregroundCount = 0
    /**
     * Holders set and read by other code through the accessors below; this class never fills them
     * itself.
     */
    private var screenCaptureBitmap: Bitmap? = null
    private var retryCount = 0
    private var screenshotPath = ""
    /**
     * Cap on CleanSDK init retries, used by SdkInitCallback.onError; resetRetryCount lets later
     * failures retry again.
     */
    private var maxRetry = 2
    private var processName = ""

    fun resetRetryCount() {
        retryCount = 0
    }

    private fun initLibraryBase() {
        AppInitializer.init(this)
        KeepAliveManager.setServiceContext(this)
        // The third argument tells the keep-alive library whether this is the main process, by
        // comparing the name found in onCreate with the package name.
        KeepAliveManager.init(
            this,
            EmptyInitCallback(),
            processName == this.packageName,
            ForegroundInfo(1, NotificationHelper.buildNotification(this, null))
        )
        setWebViewDataDirectory(this)
    }

    private fun setEnglishLocale() {
        val resources = this.resources
        val config = resources.configuration
        val metrics = resources.displayMetrics
        // Runs only in the main process, through initComponents.
        config.locale = Locale.ENGLISH
        resources.updateConfiguration(config, metrics)
    }

    fun setScreenshotPath(path: String) {
        screenshotPath = path
    }

    fun setScreenCaptureBitmap(bitmap: Bitmap) {
        screenCaptureBitmap = bitmap
    }

    private fun toggleNotificationService() {
        val pm = this.packageManager
        // The service component is disabled and then enabled again at the package manager; the
        // flag 1 is DONT_KILL_APP, so neither change kills the app process.
        pm.setComponentEnabledSetting(
            ComponentName(
                this,
                SNotificationService::class.java
            ), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1
        )
        pm.setComponentEnabledSetting(
            ComponentName(
                this,
                SNotificationService::class.java
            ), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1
        )
    }

    /**
     * Rescales so the screen is 360 dp wide; a 1080-pixel-wide screen gets density 3.0 and
     * densityDpi 480.
     */
    private fun applyDensity() {
        val metrics = this.resources.displayMetrics
        val oldDensity = metrics.density

        // 获取基准密度
        val baseDensity = metrics.widthPixels / 360f

        // 设置新的密度
        metrics.density = baseDensity
        metrics.densityDpi = (baseDensity * 160).toInt()
    }

    private fun initLibraries() {
        AppPrefs.init(this)
        BillingManager.instance.init(this, this)
        Utils.init(this)
        AppHolder.instance.init(this, this)
    }

    private fun setWebViewDataDirectory(app: Application) {
        try {
            // From API 28 each process that uses WebView needs its own data directory, so
            // secondary processes get a suffix made from their name with colons replaced; a
            // process named "app:remote" uses "app-remote". The main process keeps the default
            // directory.
            if (processName != app.getPackageName() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName.replace(":", "-"))
            }
        } catch (ex: Exception) {
        }
    }

    private fun getCurrentProcessName(): String {
        try {
            val pid = android.os.Process.myPid()
            val am = getApplicationContext().getSystemService(ACTIVITY_SERVICE) as ActivityManager
            var processName = ""
            // If no entry matches, or any exception occurs during the lookup, the name is empty,
            // which makes isMainProcess false.
            for (p in am.getRunningAppProcesses()) {
                if (p.pid == pid) {
                    processName = p.processName
                }
            }
            return processName
        } catch (ex: Exception) {
        }
        return ""
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // Callers of isInitialized see false until the UI-thread task below has finished all its
        // steps.
        initialized = false
        AppHolder.instance.setApplication(this)
        processName = getCurrentProcessName()
        // Runs synchronously in every process, before the density and library setup below.
        initLibraryBase()
        ThreadUtils.runOnUiThread(Runnable {
            applyDensity()
            initLibraries()
            if (isMainProcess()) {
                initComponents()
            }
            initialized = true
        })
    }

    private fun initComponents() {
        toggleNotificationService()
        this.setEnglishLocale()
        startBootService()
        this.initCleanSdk()
        this.initVirusScan()
        BillingManager.instance.init(this, null)
        AppInitializer.start(this)
    }

    private fun startBootService() {
        // BootService is not started at all when notifications are disabled, and any exception
        // from the start call is dropped.
        if (!PermissionGuide.areNotificationsEnabled()) {
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the service is started with startForegroundService; older versions
                // use a plain startService.
                this.startForegroundService(Intent(this, BootService::class.java))
            } else {
                this.startService(Intent(this, BootService::class.java))
            }
        } catch (ex: Exception) {
        }
    }

    fun initCleanSdk() {
        CleanSDK.init(this, SdkInitCallback())
    }

    fun initVirusScan() {
        try {
            val virusSdk = CloudScanClient.Builder(this).setRegion(Region.INTL)
                .setConnectionTimeout(20000).setSocketTimeout(20000).build()
            ScanHelper.instance.prepareScanner(virusSdk)
        } catch (ex: Exception) {
        }
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun getScreenshotPath(): String {
        return screenshotPath
    }

    fun getScreenCaptureBitmap(): Bitmap? {
        return screenCaptureBitmap
    }

    fun isMainProcess(): Boolean {
        // Queries the running process list on every call instead of reusing the name stored in
        // onCreate.
        return (getApplicationContext().getPackageName() == getCurrentProcessName())
    }

    override fun onForeground(activity: Activity) {
    }

    override fun onBackground(activity: Activity) {
    }

    fun onActivityStarted() {
        // The pre-increment counts this start before the comparison, so the first started activity
        // sends true; onActivityStopped sends false once the count falls back to 0.
        ActionReceiver.sender.send(this, "action.forground", ++foregroundCount > 0)
    }

    fun onActivityStopped() {
        ActionReceiver.sender.send(this, "action.forground", --foregroundCount > 0)
    }

    override fun onSectionChanged(event: String, section: Section?) {
        if (section == null) {
            EventLogger.logEvent(this, event)
        } else {
            // The section label is appended directly to the event name, with no separator.
            EventLogger.logEvent(this, event + section.getLabel())
        }
    }

    companion object {
        private var INSTANCE: VApp? = null

        fun get(): VApp {
            // Throws if called before onCreate has set INSTANCE.
            return INSTANCE!!
        }
        fun getInstance(): VApp = get()
        @get:JvmName("instance") val instance: VApp get() = get()
        @JvmField val companion = this
    }

    override fun onToggled(enabled: Boolean, paidUser: Int) {
        if (enabled) {
            DebugLog.instance.log("pay", "可用:" + paidUser)
        } else {
            DebugLog.instance.log("pay", "不可用:" + paidUser)
        }
    }

    class EmptyInitCallback : Task {
        override fun execute() {
        }
    }

    inner class SdkInitCallback : CheckSdkCallback {
        override fun onSuccess(clean: Clean?) {
            DebugLog.instance.log("CleanSDK", "onSuccess")
            CleanHelper.cleaner = clean
        }

        override fun onError(msg: String?) {
            DebugLog.instance.log("CleanSDK", "onError:" + msg)
            // A failed init clears the shared cleaner, so CleanHelper.cleaner is null rather than
            // left over from an earlier success.
            CleanHelper.cleaner = null
            // retryCount is checked before it grows, so with maxRetry 2 the first two errors each
            // start a new init and the third gives up. The count lives on VApp and is shared by
            // every callback instance.
            if (retryCount >= maxRetry) {
                return
            }
            CleanSDK.init(this@VApp, SdkInitCallback())
            retryCount++
        }
    }
}
