package com.mireria.speedup.captain.activity.cpu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.common.CompleteActivity
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.LoadingView
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.NotificationHelper
import com.mireria.speedup.captain.helper.InstalledPackages as ProcessUtils
import com.mireria.speedup.captain.model.HomeFun
import com.mireria.speedup.captain.model.PhoneInfo
import com.mireria.speedup.captain.service.HelpAccessibilityService

class CpuActivity : BaseActivity(), View.OnClickListener {

    private var toCloseProcesses: MutableList<String> = mutableListOf()
    private var firstResume = true

    // If no further process was handled within two seconds, bring this screen back to the front.
    private fun scheduleRestartCheck() {
        ThreadUtils.runInBackground(Runnable {
            val size = toCloseProcesses.size
            Thread.sleep(2000)
            if (size == toCloseProcesses.size) {
                startActivity(Intent(this, CpuActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        })
    }

    private fun openCompleteScreen() {
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (isFinished()) return@Runnable
            val intent = Intent(this@CpuActivity, CompleteActivity::class.java)
            intent.putExtra("fun", HomeFun.Cpu)
            ActivityUtils.startActivity(this@CpuActivity, intent)
            finish()
        }, 1000)
    }

    private fun closeNextProcess() {
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (toCloseProcesses.size > 0 && HelpAccessibilityService.isServiceEnabled()) {
                HelpAccessibilityService.setState(2)
                val packageName = toCloseProcesses.first()
                toCloseProcesses.removeAt(0)
                AppInfoUtils.openAppSettings(this@CpuActivity, packageName)
                scheduleRestartCheck()
            }
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cpu)
        try {
            startPillarAnimation()
            startSnowAnimation()
            toCloseProcesses = ProcessUtils.getToCloseProcess()
            closeNextProcess()
            applyCpuTemperature()
        } catch (e: Exception) {
            openCompleteScreen()
        }
    }

    private fun applyCpuTemperature() {
        val real = PhoneInfo.getRealCpuTem(this)
        val delta = (real.toFloat() * 0.15f)
        AppPrefs.setTemOff(delta)
        NotificationHelper.show(this)
    }

    private fun startPillarAnimation() {
        val startDelay = 500
        val targetPx = DensityHelper.dpToPx(this, 100f)
        ValueAnimator.ofInt(0, targetPx).apply {
            duration = 3000
            this.startDelay = startDelay.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                setPillarOffset(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (toCloseProcesses.isEmpty() || !HelpAccessibilityService.isServiceEnabled()) {
                        openCompleteScreen()
                    }
                }
            })
            start()
        }
    }

    private fun startSnowAnimation() {
        val snowViews = listOf(
            findViewById<View>(R.id.snow1),
            findViewById<View>(R.id.snow2),
            findViewById<View>(R.id.snow3),
            findViewById<View>(R.id.snow4),
            findViewById<View>(R.id.snow5),
            findViewById<View>(R.id.snow6),
            findViewById<View>(R.id.snow7)
        )
        val endY = DensityHelper.dpToPx(this, 340f)
        val animatorSet = AnimatorSet()
        snowViews.forEach { snow ->
            val scale = maxOf(0.5f, Math.random().toFloat())
            snow.scaleX = scale
            snow.scaleY = scale
            val top = (snow.layoutParams as RelativeLayout.LayoutParams).topMargin
            val rotation = if (Math.random() * 10 > 5) -180 else 180
            val translate = ObjectAnimator.ofFloat(snow, "translationY", 0f, (endY - top).toFloat())
            val fade = ObjectAnimator.ofFloat(snow, "alpha", 1f, 0f)
            val rotate = ObjectAnimator.ofFloat(snow, "rotation", 0f, rotation.toFloat())
            animatorSet.playTogether(translate, fade, rotate)
        }
        animatorSet.apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            startDelay = 500
            start()
        }
    }

    private fun setPillarOffset(offset: Int) {
        val pillar = findViewById<View>(R.id.pillarView)
        val layoutParams = pillar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = DensityHelper.dpToPx(this, 12f) + offset
        val pillar2 = findViewById<View>(R.id.pillarView)
        pillar2.layoutParams = layoutParams
    }

    override fun onClick(view: View) {
        if (view == findViewById<View>(R.id.backBtn)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<LoadingView>(R.id.loadingView)?.stop()
    }

    override fun onPause() {
        super.onPause()
        findViewById<LoadingView>(R.id.loadingView)?.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<LoadingView>(R.id.loadingView)?.resume()
        if (firstResume) {
            firstResume = false
            return
        }
        // Back from an app's settings screen: continue with the next process or finish.
        if (toCloseProcesses.isEmpty()) {
            HelpAccessibilityService.clearState()
            openCompleteScreen()
        } else {
            val packageName = toCloseProcesses.first()
            toCloseProcesses.removeAt(0)
            AppInfoUtils.openAppSettings(this, packageName)
        }
    }
}
