package com.mireria.speedup.captain.activity.cpu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.common.CompleteActivity
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.CommonScanView
import com.mireria.speedup.captain.base.view.LoadingText
import com.mireria.speedup.captain.base.view.LoadingView
import com.mireria.speedup.captain.helper.BlacklistFilter
import com.mireria.speedup.captain.helper.NotificationHelper2
import com.mireria.speedup.captain.helper.InstalledPackages as ProcessUtils
import com.mireria.speedup.captain.model.HomeFun

class CpuMainActivity : BaseActivity(), View.OnClickListener {

    private val delayMillis = 3000L
    private var currentAppName = ""

    private fun openCompleteScreen() {
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (isFinished()) return@Runnable
            val intent = Intent(this@CpuMainActivity, CompleteActivity::class.java)
            intent.putExtra("fun", HomeFun.Cpu)
            ActivityUtils.startActivity(this@CpuMainActivity, intent)
        }, delayMillis)
    }

    private fun finishScan(packages: List<String>) {
        if (packages.size <= 0) {
            openCompleteScreen()
            return
        }
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (isFinished()) return@Runnable
            openCpuList()
            if (packages.size > 0) {
                AppPrefs.setLastCoolTime(System.currentTimeMillis())
            }
        }, delayMillis)
    }

    private fun animateScannedApps(packages: List<String>) {
        val maxIndex = packages.size - 1
        ValueAnimator.ofInt(0, maxIndex).apply {
            duration = packages.size * 100L
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val index = animator.animatedValue as Int
                setCurrentApp(packages[index])
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    finishScan(packages)
                }
            })
            start()
        }
    }

    private fun loadBackgroundApps() {
        val allBackgroundApps = ProcessUtils.filterInstalledPackages(AppPrefs.getWhiteList())
        if (allBackgroundApps.isEmpty()) {
            openCompleteScreen()
            return
        }
        val scannedApps = BlacklistFilter.instance.filterExcluded(ArrayList(allBackgroundApps))
        if (scannedApps.isEmpty()) {
            openCompleteScreen()
            return
        }
        animateScannedApps(scannedApps)
    }

    private fun openCpuList() {
        ActivityUtils.startActivity(this, Intent(this, CpuListActivity::class.java))
    }

    private fun setCurrentApp(app: String) {
        if (app == currentAppName) return
        currentAppName = app
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cpu_main)
        loadBackgroundApps()
        AppPrefs.recordFunTriggered(NotificationHelper2.NotifyType.Cpu)
        findViewById<LoadingText>(R.id.loadingText).start("Scanning CPU")
    }

    override fun onClick(v: View) {
        if (v == findViewById<View>(R.id.backBtn)) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<CommonScanView>(R.id.scanView)?.stop()
        findViewById<LoadingView>(R.id.loadingView)?.stop()
        findViewById<LoadingText>(R.id.loadingText)?.stop()
    }

    override fun onPause() {
        super.onPause()
        findViewById<CommonScanView>(R.id.scanView)?.pause()
        findViewById<LoadingView>(R.id.loadingView)?.pause()
        findViewById<LoadingText>(R.id.loadingText)?.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<CommonScanView>(R.id.scanView)?.resume()
        findViewById<LoadingView>(R.id.loadingView)?.resume()
        findViewById<LoadingText>(R.id.loadingText)?.resume()
    }
}
