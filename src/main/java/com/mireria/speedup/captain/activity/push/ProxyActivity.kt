/*
 * Acts as a transparent, short-lived trampoline that turns a PushFunction, passed in the launching
 * intent under the key "function", into one action. The action is one of: toggling the flashlight,
 * Wi-Fi or Bluetooth; opening the camera, alarms, calendar, browser or data roaming settings; or
 * taking a screenshot. onCreate reads the extra through dispatchFunction, and applyFunction
 * collapses the status bar and branches on the value; the activity then finishes itself 500 ms
 * later. Screenshot differs: it waits for the screen-capture consent in onActivityResult, finishes
 * there and hands the result to ScreenCapture after a further 500 ms delay.
 */
package com.mireria.speedup.captain.activity.push

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.CalendarContract
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ToastUtils
import com.mireria.speedup.captain.helper.FlashController
import com.mireria.speedup.captain.model.PushFunction
import com.mireria.speedup.captain.screenshot.ScreenCapture
import java.lang.reflect.Method

class ProxyActivity : Activity() {
    private val tag = ProxyActivity::class.java.getSimpleName()
    /**
     * Request code for the screen-capture consent dialog; onActivityResult compares against this
     * same field to recognise its own result.
     */
    private val requestCode = 512
    /**
     * Each lateinit field below is assigned by the method that uses it, just before use, so none
     * is read before its method has run.
     */
    private lateinit var pushFunction: PushFunction
    private lateinit var mediaProjectionManager: MediaProjectionManager
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var dataRoamingIntent: Intent
    private lateinit var webUri: Uri
    private lateinit var browserIntent: Intent
    private lateinit var wifiManager: WifiManager
    private lateinit var calendarUriBuilder: Uri.Builder
    private lateinit var calendarIntent: Intent
    private lateinit var cameraIntent: Intent

    fun dispatchFunction() {
        // The extra must be present and be a PushFunction, otherwise this cast throws while
        // onCreate is still running.
        pushFunction = intent.getSerializableExtra("function") as PushFunction
        applyFunction(pushFunction)
        // The delayed finish is scheduled for every function except Screenshot, including ones that
        // only toggle a setting; Screenshot finishes once the consent result arrives.
        if (pushFunction !== PushFunction.Screenshot) {
            finishDelayed()
        }
    }

    private fun applyFunction(f: PushFunction) {
        // The status bar is collapsed before every branch, so the panel closes whichever function
        // runs; a value that matches no branch does only this.
        DebugLog.instance.log(tag, "applyFunction, " + f)
        collapseStatusBar(this)
        if (f === PushFunction.Flashlight) {
            FlashController.getInstance(this).toggle()
        } else if (f === PushFunction.Camera) {
            openCamera()
        } else if (f === PushFunction.AlarmClock) {
            openAlarmClock()
        } else if (f === PushFunction.Calendar) {
            openCalendar()
        } else if (f === PushFunction.WIFI) {
            toggleWifi()
        } else if (f === PushFunction.Browser) {
            openBrowser()
        } else if (f === PushFunction.Data) {
            openDataRoaming()
        } else if (f === PushFunction.Bluetooth) {
            toggleBluetooth()
        } else if (f === PushFunction.Screenshot) {
            requestScreenshot()
        }
    }

    fun openAlarmSettings() {
        var intent: Intent
        // ACTION_SHOW_ALARMS exists only from API 19 (KitKat), so older devices fall back to the
        // set-alarm screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        } else {
            intent = Intent(AlarmClock.ACTION_SET_ALARM)
        }
        // NEW_TASK lets the target open in its own task, apart from this activity, which finishes
        // shortly after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun openDataRoamingSettings() {
        dataRoamingIntent = Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
        dataRoamingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(dataRoamingIntent)
    }

    fun sendScreenshotBroadcast(data: Intent) {
        // The capture is posted 500 ms later on the UI thread and uses this activity as its
        // context, even though onActivityResult has already called finish by then.
        ThreadUtils.runOnUiThreadDelayed(Runnable { ScreenCapture.requestCapture(this@ProxyActivity, data); }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A denied consent or a null result intent only closes this activity.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            DebugLog.instance.log("ABCCC", "start screenShortCut")
            finish()
            handleScreenshotResult(data)
        } else if (requestCode == this.requestCode) {
            finish()
        }
    }

    private fun onCleanup() {

    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // The transparent background keeps this trampoline from covering whatever is behind it
        // while it runs.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent)
        DebugLog.instance.log(tag, "onCreate")
        handleFunctionIntent()
    }

    private fun openAlarmClock() {
        openAlarmSettings()
    }

    private fun openBrowser() {
        prepareBrowserIntent()
        startActivity(browserIntent)
        onCleanup()
    }

    private fun prepareBrowserIntent() {
        // The browser always opens the same fixed web page.
        webUri = Uri.parse("https://www.google.com/");
        browserIntent = Intent("android.intent.action.VIEW", webUri)
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun openCalendar() {
        // Builds the calendar provider URI with the path "time" followed by the current epoch
        // milliseconds; a VIEW intent on that URI opens the calendar at the present moment.
        calendarUriBuilder = CalendarContract.CONTENT_URI.buildUpon()
        calendarUriBuilder.appendPath("time")
        ContentUris.appendId(calendarUriBuilder, System.currentTimeMillis())
        calendarIntent = Intent("android.intent.action.VIEW").setData(calendarUriBuilder.build())
        calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(calendarIntent)
    }

    private fun finishDelayed() {
        finishWithDelay()
    }

    private fun openCamera() {
        startCamera()
    }

    private fun finishWithDelay() {
        // The finish is posted 500 ms later on the UI thread rather than run at once, so the
        // activity stays alive briefly after the launched action starts.
        ThreadUtils.runOnUiThreadDelayed(Runnable { finish(); }, 500)
    }

    private fun requestScreenshot() {
        // Media projection exists only from API 21 (Lollipop); older devices get a toast and the
        // activity closes at once, with no delayed finish.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtils.showShort(getString(R.string.only_support_5))
            finish()
            return
        }
        mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Shows the system consent dialog; the answer returns to onActivityResult under request
        // code 512.
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode)
    }

    private fun handleFunctionIntent() {
        dispatchFunction()
    }

    private fun handleScreenshotResult(data: Intent) {
        sendScreenshotBroadcast(data)
    }

    private fun startCamera() {
        cameraIntent = Intent("android.media.action.STILL_IMAGE_CAMERA")
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(cameraIntent)
    }

    private fun toggleBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Flips the adapter to the opposite of its current state; enable and disable are
        // asynchronous and return before the change completes.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    private fun openDataRoaming() {
        openDataRoamingSettings()
    }

    private fun toggleWifi() {
        wifiManager =
            getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Same flip for Wi-Fi, through the application context's WifiManager.
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        } else {
            wifiManager.setWifiEnabled(true);
        }
    }

    // The status bar service is a hidden API, so its collapse method is looked up by reflection
    private fun collapseStatusBar(ctx: Context) {
        // Any failure in the lookup or the invocation is swallowed, so applyFunction carries on
        // with the function even when the shade cannot be collapsed.
        try {
            val sbservice = ctx.getSystemService("statusbar")
            var statusBarCollapse: Method
            // API 16 (Jelly Bean) and below name the method collapse; later versions use
            // collapsePanels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarCollapse = sbservice.javaClass.getMethod("collapse")
            } else {
                statusBarCollapse = sbservice.javaClass.getMethod("collapsePanels")
            }
            statusBarCollapse.isAccessible = true
            statusBarCollapse.invoke(sbservice)
        } catch (e: Exception) {
        }
    }
}
