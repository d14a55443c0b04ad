/*
 * Shows a tip panel pinned to the bottom of the screen, with an animated switch and a hand view.
 * The OK button or any touch that reaches the activity closes it. onCreate rescales density,
 * inflates the layout, sizes the root view and starts the animation; both finish and the touch
 * path stop that animation.
 */
package com.mireria.speedup.captain.app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.view.SlidingSwtichView

class SlidingTipsActivity : Activity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(Bundle());
        adaptDensity()
        setContentView(R.layout.activity_sliding_tips)
        layoutRootView()
        setupViews()
    }

    override fun finish() {
        super.finish()
        findViewById<SlidingSwtichView>(R.id.switchView).stopAnim()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        findViewById<SlidingSwtichView>(R.id.switchView).stopAnim()
        // Any touch that reaches the activity ends it; setting the alpha to 0 hides the window at
        // once instead of waiting for the close to finish.
        finishAndRemoveTask()
        getWindow().getDecorView().setAlpha(0f)
        return super.onTouchEvent(event)
    }

    override fun onClick(v: View?) {
        // Only the OK button closes the activity through this listener.
        if (v == findViewById<TextView>(R.id.okBtn)) {
            finish()
        }
    }

    private fun adaptDensity() {
        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        // Makes the screen 360 dp wide: a 720-pixel-wide screen gets density 2.0 and densityDpi
        // 320. The change is written into the Resources object's own display metrics.
        val targetDensity = metrics.widthPixels / 360f
        val targetDensityDpi = (160 * targetDensity).toInt()
        metrics.densityDpi = targetDensityDpi
        metrics.density = targetDensity
    }

    private fun layoutRootView() {
        val rootView = findViewById<View>(R.id.rootView)
        val lp = rootView.getLayoutParams() as FrameLayout.LayoutParams
        val point = getScreenSize()
        lp.width = point.x
        val targetHeight = DensityHelper.dpToPx(184f)
        lp.height = targetHeight
        // The top margin pushes the 184 dp panel down by the rest of the screen height, so its
        // bottom meets the screen's bottom edge. If dpToPx gives 552 on a 1920-pixel-tall screen,
        // the margin is 1368.
        lp.topMargin = point.y - targetHeight
        rootView.setLayoutParams(lp)
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT)
    }

    fun getScreenSize(): Point {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        return size
    }

    private fun setupViews() {
        val okButton = findViewById<TextView>(R.id.okBtn)
        okButton.setOnClickListener(this)
        val switchView = findViewById<SlidingSwtichView>(R.id.switchView)
        val handView = findViewById<View>(R.id.handView)
        switchView.startAnim(this, handView)
    }
}
