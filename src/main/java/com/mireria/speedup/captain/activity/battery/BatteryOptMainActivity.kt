package com.mireria.speedup.captain.activity.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.common.CompleteActivity
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.DisplayHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.CommonScanView
import com.mireria.speedup.captain.base.view.LoadingText
import com.mireria.speedup.captain.base.view.LoadingView
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.InstalledPackages
import com.mireria.speedup.captain.helper.NotificationHelper2
import com.mireria.speedup.captain.helper.WhitelistFilter
import com.mireria.speedup.captain.model.HomeFun

class BatteryOptMainActivity : BaseActivity(), View.OnClickListener {

    private var orbitRadius = 0
    private var rootView: ViewGroup? = null
    private var centerPoint: Point = Point()
    private val delayMillis = 3000L
    private var lastPackage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.battery_opt_main)
        initViews()
        loadBackgroundApps()
        AppPrefs.recordFunTriggered(NotificationHelper2.NotifyType.Battery)
        findViewById<LoadingText>(R.id.loadingText).start("Analyzing battery usage")
    }

    private fun initViews() {
        rootView = window.decorView as ViewGroup
        orbitRadius = DensityHelper.dpToPx(this, 50f)
        centerPoint = computeCenterPoint()
        findViewById<CommonScanView>(R.id.scanView).setIcon(
            resources.getDrawable(R.mipmap.battery_icon)
        )
    }

    private fun loadBackgroundApps() {
        ThreadUtils.runInBackground {
            val white = AppPrefs.getWhiteList()
            val installed = InstalledPackages.filterInstalledPackages(AppPrefs.getWhiteList())
            val apps = installed.filter { !white.contains(it) }.toSet()
            if (apps.isNullOrEmpty()) {
                showComplete()
                return@runInBackground
            }
            val kept = WhitelistFilter.instance.filterExcluded(apps.toList())
            if (kept.isEmpty()) {
                showComplete()
                return@runInBackground
            }
            ThreadUtils.runOnUiThread { animatePackages(kept) }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<View>(R.id.backBtn) -> onBackPressed()
        }
    }

    private fun animatePackages(packages: List<String>) {
        ValueAnimator.ofInt(0, packages.size - 1).apply {
            duration = packages.size * 100L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val index = it.animatedValue as Int
                showPackageIcon(packages[index])
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    openBatteryList(packages)
                }
            })
        }.start()
    }

    private fun openBatteryList(packages: List<String>) {
        if (packages.size <= 0) {
            showComplete()
            return
        }
        ThreadUtils.runOnUiThreadDelayed({
            if (isFinished()) return@runOnUiThreadDelayed
            if (packages.size > 0) {
                AppPrefs.setBatteryOptTime(System.currentTimeMillis())
            }
            ActivityUtils.startActivity(this, Intent(this, BatteryListActivity::class.java))
        }, delayMillis)
    }

    private fun showComplete() {
        ThreadUtils.runOnUiThreadDelayed({
            if (isFinished()) return@runOnUiThreadDelayed
            ActivityUtils.startActivity(
                this,
                Intent(this, CompleteActivity::class.java)
                    .putExtra("fun", HomeFun.Battery)
            )
        }, delayMillis)
    }

    private fun showPackageIcon(packageName: String) {
        if (packageName == lastPackage) {
            return
        }
        lastPackage = packageName
        val icon = AppInfoUtils.getAppIcon(packageName)
        addFloatingIcon(icon)
    }

    private fun addFloatingIcon(drawable: Drawable) {
        val imageView = ImageView(this)
        imageView.setImageDrawable(drawable)
        val size = DensityHelper.dpToPx(this, 20f)
        val params = FrameLayout.LayoutParams(size, size)
        val leftMargin = (centerPoint.x - orbitRadius + 2 * (orbitRadius * Math.random())).coerceAtMost((centerPoint.x + orbitRadius - size).toDouble())
        val topMargin = (centerPoint.y - orbitRadius + 2 * (orbitRadius * Math.random())).coerceAtMost((centerPoint.y + orbitRadius - size).toDouble())
        params.leftMargin = leftMargin.toInt()
        params.topMargin = topMargin.toInt()
        imageView.layoutParams = params
        rootView?.addView(imageView)
        scheduleViewRemoval(rootView, imageView)
    }

    private fun scheduleViewRemoval(group: ViewGroup?, view: View) {
        ThreadUtils.runOnUiThreadDelayed(RemoveViewTask(group, view), 500L)
    }

    private fun computeCenterPoint(): Point {
        val x = DisplayHelper.getScreenWidth(this) / 2
        val y =  (DisplayHelper.getScreenHeight(this) - DensityHelper.dpToPx(this, 169f)) / 2 + DensityHelper.dpToPx(this, 30f)
        return Point(x, y)
    }

    override fun onResume() {
        super.onResume()
        findViewById<CommonScanView>(R.id.scanView)?.resume()
        findViewById<LoadingView>(R.id.loadingView)?.resume()
        findViewById<LoadingText>(R.id.loadingText)?.resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<CommonScanView>(R.id.scanView)?.pause()
        findViewById<LoadingView>(R.id.loadingView)?.pause()
        findViewById<LoadingText>(R.id.loadingText)?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<CommonScanView>(R.id.scanView)?.stop()
        findViewById<LoadingView>(R.id.loadingView)?.stop()
        findViewById<LoadingText>(R.id.loadingText)?.stop()
    }
}
