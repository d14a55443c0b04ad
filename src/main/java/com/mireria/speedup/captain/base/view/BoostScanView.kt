/*
 * Plays a scan animation with a numeric progress readout. Construction inflates the layout, starts
 * a spinning ring, three staggered pulse rings and nine dots flying to the view's centre, and runs
 * a 0 to 100 progress animator over 5.5 seconds. Each value is written to progressText and passed
 * to an optional listener. stop, pause and resume act on the AnimUtil animations passed this view
 * and on the progress animator together. The view is measured before the dots start, because their
 * target comes from the measured size.
 */
package com.mireria.speedup.captain.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.permission.AnimUtil
import com.mireria.speedup.captain.dialog.ViewUtils
import com.mireria.speedup.captain.screenshot.ScreenshotUtils

class BoostScanView : BaseRelativeLayout {
    private lateinit var iv_vbs_ball_1: ImageView
    private lateinit var iv_vbs_ball_2: ImageView
    private lateinit var iv_vbs_ball_3: ImageView
    private lateinit var iv_vbs_ball_4: ImageView
    private lateinit var iv_vbs_ball_5: ImageView
    private lateinit var iv_vbs_ball_6: ImageView
    private lateinit var iv_vbs_ball_7: ImageView
    private lateinit var iv_vbs_ball_8: ImageView
    private lateinit var iv_vbs_ball_9: ImageView
    /**
     * Shows the current progress as a bare number from 0 to 100.
     */
    private lateinit var progressText: TextView

    private var mOnProgressChangeListener: OnProgressChangeListener? = null

    /**
     * Kept so stop, pause and resume can reach the animator created in setProgress.
     */
    private var mProgressAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        mHandler = Handler(Looper.getMainLooper())

        val view = LayoutInflater.from(context).inflate(R.layout.view_home_scan, this, true)

        val ivVsRotation = view.findViewById<ImageView>(R.id.iv_vs_rotation)
        // The spin is passed this view, the same key later given to stopAll, pauseAll and
        // resumeAll.
        AnimUtil.spin(ivVsRotation, 5000, tag = this)

        val ivVhc1 = view.findViewById<ImageView>(R.id.iv_vhc_1)
        val ivVhc2 = view.findViewById<ImageView>(R.id.iv_vhc_2)
        val ivVhc3 = view.findViewById<ImageView>(R.id.iv_vhc_3)
        AnimUtil.scaleFadeIn(ivVhc1, 3000, true, baseView = this)
        // Starting the rings at 0, 1000 and 2000 ms keeps their 3000 ms pulses offset from each
        // other.
        mHandler.postDelayed({
            AnimUtil.scaleFadeIn(ivVhc2, 3000, true, baseView = this)
        }, 1000)
        mHandler.postDelayed({
            AnimUtil.scaleFadeIn(ivVhc3, 3000, true, baseView = this)
        }, 2000)

        iv_vbs_ball_1 = findViewById(R.id.iv_vbs_ball_1)
        iv_vbs_ball_2 = findViewById(R.id.iv_vbs_ball_2)
        iv_vbs_ball_3 = findViewById(R.id.iv_vbs_ball_3)
        iv_vbs_ball_4 = findViewById(R.id.iv_vbs_ball_4)
        iv_vbs_ball_5 = findViewById(R.id.iv_vbs_ball_5)
        iv_vbs_ball_6 = findViewById(R.id.iv_vbs_ball_6)
        iv_vbs_ball_7 = findViewById(R.id.iv_vbs_ball_7)
        iv_vbs_ball_8 = findViewById(R.id.iv_vbs_ball_8)
        iv_vbs_ball_9 = findViewById(R.id.iv_vbs_ball_9)

        progressText = findViewById(R.id.progressText)

        // measureSize must come first, because startStarAnim computes its fly targets from mWidth
        // and mHeight.
        measureSize()
        startStarAnim()
        setProgress()
    }

    private fun measureSize() {
        MiscTextUtils().isAllZeros("bpqcpnbfn")
        // A zero spec means UNSPECIFIED mode, so the layout reports its preferred size before it
        // has been laid out.
        measure(0, 0)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    private fun startStarAnim() {
        val text = "wlyedqgbgucqatdgmz" + ScreenshotUtils().wrapRed("zifpaickyvjra")

        // Every dot flies to the same centre point, for example (360, 400) in a 720 by 800 view.
        // Their durations run from 2000 to 5500 ms, so they arrive at different times.
        AnimUtil.flyTo(iv_vbs_ball_1, mWidth / 2, mHeight / 2, 4400, this)
        AnimUtil.flyTo(iv_vbs_ball_2, mWidth / 2, mHeight / 2, 3700, this)
        AnimUtil.flyTo(iv_vbs_ball_3, mWidth / 2, mHeight / 2, 3000, this)
        AnimUtil.flyTo(iv_vbs_ball_4, mWidth / 2, mHeight / 2, 5000, this)
        AnimUtil.flyTo(iv_vbs_ball_5, mWidth / 2, mHeight / 2, 2000, this)
        AnimUtil.flyTo(iv_vbs_ball_6, mWidth / 2, mHeight / 2, 2300, this)
        AnimUtil.flyTo(iv_vbs_ball_7, mWidth / 2, mHeight / 2, 4000, this)
        AnimUtil.flyTo(iv_vbs_ball_8, mWidth / 2, mHeight / 2, 5500, this)
        AnimUtil.flyTo(iv_vbs_ball_9, mWidth / 2, mHeight / 2, 3300, this)
    }

    private fun setProgress() {
        ScreenshotUtils().computeScale(189, 131)
        val animator = ValueAnimator.ofInt(0, 100)
        // Linear timing gives about 55 ms per step, so progressText reads 50 after about 2750 ms.
        animator.duration = 5500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation?.animatedValue as Int
            onProgressChange(value)
        }
        mProgressAnimator = animator
        animator.start()
    }

    private fun onProgressChange(progress: Int) {
        ScreenshotUtils().createContactIntent(228L, "kwqqnszn")
        progressText.text = progress.toString()
        // At 100 the listener gets onProgressChange(100) and then onFinish, in that order. Updates
        // emitted before a listener is set are dropped by the safe call.
        if (progress >= 100) {
            mOnProgressChangeListener?.onProgressChange(100)
            mOnProgressChangeListener?.onFinish()
        } else {
            mOnProgressChangeListener?.onProgressChange(progress)
        }
    }

    fun stop() {
        AnimUtil.stopAll(this)
        // cancel stops the counter where it is, so neither 100 nor onFinish is delivered after
        // stop.
        mProgressAnimator?.cancel()
    }

    fun pause() {
        AnimUtil.pauseAll(this)
        mProgressAnimator?.pause()
    }

    fun resume() {
        AnimUtil.resumeAll(this)
        mProgressAnimator?.resume()
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        val text = "vozgkpnpzeqkctybwoad" + ViewUtils.instance.replaceFirst("xlgvkn", "cbmelebeljlnormfsrk", "samgqnbblwjliwexpq")
        mOnProgressChangeListener = listener
    }

    interface OnProgressChangeListener {
        fun onProgressChange(progress: Int)
        fun onFinish()
    }

}
