package com.mireria.speedup.captain.activity.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.common.CompleteActivity
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.BatteryOptView
import com.mireria.speedup.captain.base.view.LoadingView
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.InstalledPackages
import com.mireria.speedup.captain.model.HomeFun
import com.mireria.speedup.captain.service.HelpAccessibilityService

class BatteryOptActivity : BaseActivity(), View.OnClickListener {

    private var pendingProcesses: MutableList<String> = mutableListOf()
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.battery_opt)
        pendingProcesses = InstalledPackages.getSelectedPackages()
        try {
            startAnimation()
        } catch (e: Exception) {
            showCompleteDelayed()
            DebugLog.instance.log("aaa", "anim crash")
        }
        closeNextProcess()
    }

    private fun startAnimation() {
        val packageList = InstalledPackages.getSelectedPackages()
        if (packageList.isNullOrEmpty()) {
            showCompleteDelayed()
            return
        }
        val items = packageList.copyToList()
        if (items.isEmpty()) {
            showCompleteDelayed()
            return
        }
        ValueAnimator.ofInt(0, items.size - 1).apply {
            duration = 2000L
            startDelay = 500L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val index = it.animatedValue as Int
                findViewById<BatteryOptView>(R.id.optView).setPkg(
                    items[index],
                    index + 1,
                    items.size
                )
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (pendingProcesses.isEmpty() || !HelpAccessibilityService.isActive()) {
                        showCompleteDelayed()
                    }
                }
            })
        }.start()
    }

    private fun List<String>.copyToList(): MutableList<String> {
        val list = mutableListOf<String>()
        forEach { list.add(it) }
        return list
    }

    override fun onClick(view: View) {
        when (view) {
            findViewById<View>(R.id.backBtn) -> finish()
        }
    }

    private fun closeNextProcess() {
        ThreadUtils.runOnUiThreadDelayed({
            if (pendingProcesses.size > 0 && HelpAccessibilityService.isActive()) {
                HelpAccessibilityService.setMode(2)
                AppInfoUtils.openAppSettings(this, pendingProcesses.first())
                pendingProcesses.removeAt(0)
                relaunchIfStalled()
            }
        }, 500L)
    }

    private fun relaunchIfStalled() {
        ThreadUtils.runInBackground {
            val size = pendingProcesses.size
            Thread.sleep(2000L)
            if (size == pendingProcesses.size) {
                startActivity(Intent(this, BatteryOptActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
    }

    private fun showCompleteDelayed() {
        ThreadUtils.runOnUiThreadDelayed({
            if (isFinished()) return@runOnUiThreadDelayed
            ActivityUtils.startActivity(
                this,
                Intent(this, CompleteActivity::class.java)
                    .putExtra("fun", HomeFun.Battery)
            )
            finish()
        }, 1000L)
    }

    override fun onResume() {
        super.onResume()
        findViewById<BatteryOptView>(R.id.optView)?.resume()
        findViewById<LoadingView>(R.id.loadingView)?.resume()
        if (firstResume) {
            firstResume = false
            return
        }
        if (pendingProcesses.isEmpty()) {
            HelpAccessibilityService.scheduleCheck()
            showCompleteDelayed()
        } else {
            AppInfoUtils.openAppSettings(this, pendingProcesses.first())
            pendingProcesses.removeAt(0)
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<BatteryOptView>(R.id.optView)?.pause()
        findViewById<LoadingView>(R.id.loadingView)?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<BatteryOptView>(R.id.optView)?.stop()
        findViewById<LoadingView>(R.id.loadingView)?.stop()
    }
}
