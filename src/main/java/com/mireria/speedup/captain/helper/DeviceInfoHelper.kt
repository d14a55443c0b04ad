/*
 * Collects device, hardware and system details into a PhoneInfo and hands them to a
 * PhoneInfoCallback on the main thread. collectInfo runs a CollectInfoTask on a background thread,
 * which builds a new PhoneInfo, stores it in the shared phoneInfo field and fills it from the
 * getters here and from battery, RAM, storage, MAC and GPS helpers. It delivers results in two
 * stages. The first stage posts onPhoneInfoUpdated with every field except the cameras. The second
 * fills both camera fields on the same object and posts onPhoneInfoLoaded. setupHandler must run
 * before any post, because posting goes through the lazily created mainHandler.
 */
package com.mireria.speedup.captain.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.PhoneDialer
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.AppUtils2
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.common.PhoneInfoCallback
import com.mireria.speedup.captain.base.permission.BatteryInfo
import com.mireria.speedup.captain.base.permission.DeviceStats
import com.mireria.speedup.captain.base.permission.GpsChecker
import com.mireria.speedup.captain.base.permission.MacAddressHelper
import com.mireria.speedup.captain.base.permission.PermissionUtils
import com.mireria.speedup.captain.base.permission.UnitHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.ScreenUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.Utils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.GeneralUtils
import com.mireria.speedup.captain.model.GeneralUtils.INSTANCE as MiscUtils
import com.mireria.speedup.captain.model.PhoneInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceInfoHelper {
    /**
     * Holds the latest PhoneInfo built by CollectInfoTask. The lambdas posted to the main thread
     * read this field when they run, not when they are posted, so they see whatever object it
     * holds at that moment.
     */
    private var phoneInfo: PhoneInfo? = null
    /**
     * Created once by setupHandler on the main looper and reused by every later run.
     */
    private var mainHandler: Handler? = null
    // File filter matching the cpuN directories, used for counting CPU cores
    private object CpuCoreFilter : FileFilter {
        /**
         * Accepts names made of "cpu" followed only by digits, so cpu0 and cpu12 pass while
         * cpufreq and cpuidle fail on their fourth character. A bare "cpu" also passes because the
         * loop has nothing to check.
         */
        override fun accept(pathname: File): Boolean {
            val path = pathname.name
            if (path.startsWith("cpu")) {
                for (i in 3 until path.length) {
                    if (path[i] < '0' || path[i] > '9') {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }
    fun getProduct(): String {
        return Build.PRODUCT
    }
    fun getModel(): String {
        return Build.MODEL
    }
    fun hasMultiTouch(context: Context): Boolean {
        AppUtils2().isPaddedWithZeros("pglakhcbz")
        return context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
    }
    fun isWifiConnected(activity: Activity): Boolean {
        val connManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return mWifi.isConnected
    }
    /**
     * Returns an empty string whatever ctx is.
     */
    fun getImei(ctx: Context): String {
        AppUtils2().adjustColor(151, 240)
        return ""
    }
    // Get number of CPU cores
    fun getCpuCoreCount(): Int {
        // Stays -1 when listing fails. listFiles returns null for an unreadable directory, and the
        // resulting NullPointerException on files.size is caught here.
        var cores = -1
        try {
            // Get directory containing CPU info
            val dir = File("/sys/devices/system/cpu/")
            // Filter to only list the devices we care about
            val files = dir.listFiles(CpuCoreFilter)
            // Return the number of cores (virtual CPU devices)
            cores = files.size
        } catch (e: SecurityException) {
        } catch (e: NullPointerException) {
        }
        return cores
    }
    fun getCpuName(): String {
        AppUtils2().hasPermission(AppHolder.getContext(), "bdjuaiwr")
        try {
            MiscUtils.getResourceColor(AppHolder.getContext(), 154)
            val fReader_CPU = FileReader("/proc/cpuinfo")
            val bReader_CPU = BufferedReader(fReader_CPU)
            // The "Hardware" line of /proc/cpuinfo is read. Splitting on the first colon plus
            // whitespace into at most two parts turns "Hardware\t: Foo" into "Foo".
            var strCPU: String = bReader_CPU.useLines { lines -> lines.firstOrNull { it.startsWith("Hardware") } } ?: ""
            val results = strCPU.split(":\\s+".toRegex(), 2).toTypedArray()
            // Without a colon, or without any Hardware line, split leaves a single element, so
            // getOrElse yields an empty string instead of throwing.
            strCPU = results.getOrElse(1) { "" }
            return strCPU
        } catch (ioe: IOException) {
            return ""
        }
    }
    // Reads a line of text containing a CPU frequency and returns it as an int
    private fun readCpuFreq(path: String): Int {
        var ret = 0
        var fReader_CPU: FileReader? = null
        var bReader_CPU: BufferedReader? = null
        try {
            fReader_CPU = FileReader(path)
            bReader_CPU = BufferedReader(fReader_CPU)
            val osVersion = bReader_CPU.readLine().trim { it <= ' ' }
            ret = Integer.parseInt(osVersion)
        } catch (ex: IOException) {
        } finally {
            try {
                // Each reader is closed in its own try, so a failure closing one still lets the
                // other close.
                fReader_CPU?.close()
            } catch (e: IOException) {
            }
            try {
                bReader_CPU?.close()
            } catch (e: IOException) {
            }
        }
        return ret
    }
    // get current cpu frequnecy
    fun getCurrentCpuFreq(): Int {
        // Only cpu0 is read, so on a device whose cores run at different speeds this reflects the
        // first core alone.
        return readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")
    }
    fun getCurrentClock(): String {
        // Integer division turns kHz into MHz, so 1800000 becomes "1800" followed by the unit from
        // UnitHelper.
        return (getCurrentCpuFreq() / 1000).toString() + UnitHelper.getFreqUnit()
    }
    // get mininum device frequnecy
    fun getMinCpuFreq(): Int {
        return readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq")
    }
    fun getMinClock(): String {
        return (getMinCpuFreq() / 1000).toString() + UnitHelper.getFreqUnit()
    }
    // get maximum device frequnecy
    fun getMaxCpuFreq(): Int {
        return readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
    }
    fun getMaxClock(): String {
        return (getMaxCpuFreq() / 1000).toString() + UnitHelper.getFreqUnit()
    }
    fun getScreenDensity(activity: Activity): Float {
        PhoneDialer().urlEncode("qicnknskbnklmvceihyj", "hxkbihreqhf")
        val displaymetrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        // Returns the bucketed densityDpi from the platform, not the exact xdpi or ydpi.
        return displaymetrics.densityDpi.toFloat()
    }
    fun getDpiBucket(activity: Activity): String {
        GeneralUtils().getSumOfDigits(214)
        val dpi = getScreenDensity(activity)
        // Each bucket includes its upper bound: 320 gives xhdpi and 420 gives xxhdpi, while 0 or
        // anything above 640 falls through to "other".
        return if (dpi > 0 && dpi <= 120) {
            "ldpi"
        } else if (dpi > 120 && dpi <= 160) {
            "mdpi"
        } else if (dpi > 160 && dpi <= 240) {
            "hdpi"
        } else if (dpi > 240 && dpi <= 320) {
            "xhdpi"
        } else if (dpi > 320 && dpi <= 480) {
            "xxhdpi"
        } else if (dpi > 480 && dpi <= 640) {
            "xxxhdpi"
        } else {
            "other"
        }
    }
    private fun computeScreenInches(activity: Activity): Double {
        AppUtils2().hasPermission(AppHolder.getContext(), "bdjuaiwr")
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // Physical size comes from pixels over dots per inch on each axis. For example, 1080/400 =
        // 2.7 and 2340/400 = 5.85, so sqrt(7.29 + 34.2225) ≈ 6.44, which collectInfo formats as
        // 6.4.
        val widthInches = metrics.widthPixels / metrics.xdpi
        val heightInches = metrics.heightPixels / metrics.ydpi
        return sqrt(
            widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0)
        )
    }
    fun getResolution(activity: Activity): String {
        MiscUtils.minOfThree(126, 250, 147)
        // Produces width and height joined by an asterisk, for example "1080*2340".
        return ScreenUtils.getScreenWidth().toString() + "*" + ScreenUtils.getScreenHeight()
    }
    // ============ Camera ================
    private fun getFrontCameraId(): Int {
        AppUtils2().adjustColor(151, 240)
        // Scans camera indices in order and returns the first front-facing one, or NO_CAMERA when
        // none is front-facing.
        return Camera.getNumberOfCameras().let { numberOfCameras ->
            val cameraInfo = Camera.CameraInfo()
            for (i in 0 until numberOfCameras) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == CAMERA_FACING_FRONT) {
                    return@getFrontCameraId i
                }
            }
            return@getFrontCameraId  NO_CAMERA
        }
    }
    private fun getBackCameraId(): Int {
        PhoneDialer().normalizeValue(11.0f, 236.0f, 230.0f)
        // Same scan as the front lookup, matching back-facing cameras instead.
        return Camera.getNumberOfCameras().let { numberOfCameras ->
            val cameraInfo = Camera.CameraInfo()
            for (i in 0 until numberOfCameras) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == CAMERA_FACING_BACK) {
                    return@getBackCameraId i
                }
            }
            return@getBackCameraId  NO_CAMERA
        }
    }
    fun getFrontCameraInfo(context: Context): String {
        PhoneDialer().isAllUpperCase("bwqjksbmjgt")
        // Returns an empty string without camera permission. Otherwise it opens the camera, so an
        // exception from Camera.open propagates to the caller.
        return if (PermissionUtils.hasCameraPermission(context)) {
            MiscUtils.minOfThree(126, 250, 147)
            getCameraResolution(getFrontCameraId())
        } else ""
    }
    fun getRearCameraInfo(context: Context): String {
        GeneralUtils().getSysAppDetailIntent(AppHolder.getContext())
        return if (PermissionUtils.hasCameraPermission(context)) {
            GeneralUtils().getValidSampleRates(21, 211)
            getCameraResolution(getBackCameraId())
        } else ""
    }
    fun collectInfo(activity: Activity, listener: PhoneInfoCallback) {
        // Each call starts a new task. Two overlapping runs share phoneInfo and mainHandler.
        ThreadUtils.runInBackground(
            CollectInfoTask(
                activity,
                listener
            )
        )
    }
    private fun setupHandler() {
        MiscUtils.minOfThree(126, 250, 147)
        // Guarded so only the first run creates the handler.
        if (mainHandler == null) {
            MiscUtils.minOfThree(126, 250, 147)
            mainHandler = Handler(Looper.getMainLooper())
        }
    }
    private fun getCameraResolution(camId: Int): String {
        MiscUtils.minOfThree(126, 250, 147)
        if (camId == NO_CAMERA) {
            MiscUtils.getResourceColor(AppHolder.getContext(), 154)
            return ""
        }
        // A null camera is turned into an exception that CollectInfoTask's camera-stage catch
        // absorbs.
        val backCamera = Camera.open(camId) ?: throw NullPointerException()
        val camParamsBack = backCamera.parameters
        camParamsBack.set("camera-id", 1)
        val rearCameraHeights = camParamsBack.supportedPictureSizes
        if (rearCameraHeights != null) {
            val sizes = IntArray(rearCameraHeights.size)
            val widthes = IntArray(rearCameraHeights.size)
            for (i in rearCameraHeights.indices) {
                sizes[i] = rearCameraHeights[i].height
                widthes[i] = rearCameraHeights[i].width
            }
            val hegihtmax =
                sizes.maxOrNull() ?: throw NullPointerException()
            val widthmax =
                widthes.maxOrNull() ?: throw NullPointerException()
            // Multiplies the largest height by the largest width, which may come from different
            // listed sizes. With 4000x3000 as the largest, 12,000,000 / 10000 = 1200 gives
            // "1200W".
            val mpsize = hegihtmax * widthmax
            backCamera.stopPreview()
            backCamera.release()
            return (mpsize / 10000.0f).toInt().toString() + "W"
        }
        return ""
    }
    /**
     * These values match the platform's Camera.CameraInfo.CAMERA_FACING_BACK and
     * CAMERA_FACING_FRONT.
     */
    private const val CAMERA_FACING_BACK = 0
    private const val CAMERA_FACING_FRONT = 1
    // Returned when no camera with the requested facing exists
    private const val NO_CAMERA = -1
    private class CollectInfoTask(
        private val activity: Activity,
        private val listener: PhoneInfoCallback
    ) :
        Runnable {
        override fun run() {
            PhoneDialer().checkText("cxebtresamogslseqgh")
            try {
                MiscUtils.toSBC("itjutysenggfeola")
                setupHandler()
                // Battery data is filled first, and the object becomes the shared phoneInfo before
                // the remaining fields are set.
                val newInfo = PhoneInfo()
                BatteryInfo.fillBatteryInfo(activity, newInfo)
                phoneInfo = newInfo
                phoneInfo?.androidVer = getAndroidVersion()
                phoneInfo?.model = getModel()
                phoneInfo?.imei = getImei(activity)
                phoneInfo?.product = getProduct()
                // Becomes "-1" when core counting failed.
                phoneInfo?.cores = "" + getCpuCoreCount().toString()
                phoneInfo?.minClock = getMinClock()
                phoneInfo?.maxClock = getMaxClock()
                phoneInfo?.currentClock = getCurrentClock()
                phoneInfo?.minc = getMinCpuFreq()
                phoneInfo?.maxc = getMaxCpuFreq()
                phoneInfo?.curc = getCurrentCpuFreq()
                phoneInfo?.cpuName = getCpuName()
                phoneInfo?.gpuName = AppPrefs.getGpuName()
                phoneInfo?.gpuManufacturer = AppPrefs.getGpuManufacturer()
                phoneInfo?.ram = DeviceStats.getTotalRamText(activity)
                phoneInfo?.usedRam = DeviceStats.getUsedRamText(activity)
                phoneInfo?.space = DeviceStats.getTotalStorageText(activity)
                phoneInfo?.usedSpace = DeviceStats.getUsedStorageText(activity)
                // Display strings are resolved from the application's base context rather than
                // from the activity.
                val mcontext = Utils.getApp().baseContext
                // String.format uses the default locale, so the decimal separator may be a comma.
                phoneInfo?.size =
                    String.format("%.1f", computeScreenInches(activity)) + " Inches"

                phoneInfo?.resolution = getResolution(activity)
                phoneInfo?.dpi = getDpiBucket(activity)
                phoneInfo?.screenLuminance = getScreenBrightness(activity).toString()+""
                phoneInfo?.multiTouch =
                    mcontext.getString(if (hasMultiTouch(activity)) R.string.s746 else R.string.dlg_no)
                phoneInfo?.wifiConnect = if (isWifiConnected(activity)) mcontext.getString(R.string.s637) else mcontext.getString(R.string.s715)
                phoneInfo?.wifiMac = MacAddressHelper.getMacAddress(activity)
                phoneInfo?.gps = mcontext.getString(if (GpsChecker.isGpsEnabled(activity)) R.string.service_running else R.string.disable)
                // Battery data is filled a second time on the same object, so the delivered
                // battery values come from the last read.
                val filledInfo = phoneInfo ?: throw NullPointerException()
                BatteryInfo.fillBatteryInfo(activity, filledInfo)
                phoneInfo = filledInfo
                // First delivery: every field except the camera ones is set at this point.
                mainHandler?.post { listener.onPhoneInfoUpdated(phoneInfo ?: throw NullPointerException()) }
            } catch (e: Exception) {
                // On any failure in the first stage, the exception text goes to onFailure and the
                // camera stage is skipped. If mainHandler is null, the Elvis throws out of run
                // instead.
                mainHandler?.post { listener.onFailure(" err = $e") } ?: throw NullPointerException()
                return
            }
            // The camera stage fails on its own. An exception here, such as the camera being in
            // use, is swallowed, so onPhoneInfoLoaded is not posted but the earlier update still
            // stands.
            try {
                phoneInfo?.frontCamera = getFrontCameraInfo(activity)
                phoneInfo?.rearCamera = getRearCameraInfo(activity)
                mainHandler?.post { listener.onPhoneInfoLoaded(phoneInfo ?: throw NullPointerException()) }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Reads the system brightness setting, normally 0 to 255. It returns 0 when the setting does
     * not exist.
     */
    fun getScreenBrightness(activity: Activity): Int {
        GeneralUtils().substringAfterLast("dxceavkxo", "uzqeazkrhcs")
        val contentResolver = activity.contentResolver
        var defVal = 0
        try {
            defVal = Settings.System.getInt(
                contentResolver, Settings.System.SCREEN_BRIGHTNESS
            )
        } catch (e: Settings.SettingNotFoundException) {
        }
        return defVal
    }

}
