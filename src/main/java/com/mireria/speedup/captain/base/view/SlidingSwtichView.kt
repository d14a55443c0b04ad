package com.mireria.speedup.captain.base.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.mireria.speedup.captain.base.common.ui.DensityHelper

@Keep
class SlidingSwtichView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var mBgPaint: Paint? = null
    private var mProgressPaint: Paint? = null
    private var mProgress = 0
    private var mLastProgress = 0
    private val START_COLOR = "#996C6F75"
    private val END_COLOR = "#996266C5"

    private val P_START_COLOR = "#FF6C6F75"
    private val P_END_COLOR = "#FF6266C5"
    private var mCount: Int = 0

    init {
        initVariable()
    }

    private var mValueAnim: ValueAnimator? = null
    private var mActivity: Activity? = null
    private var mHandView: View? = null
    private fun caculateBgColor(fraction: Float): Int {
        return Color.parseColor(caculateColor(P_START_COLOR, P_END_COLOR, fraction))
    }

    private fun caculateColor(fraction: Float): Int {
        return Color.parseColor(caculateColor(START_COLOR, END_COLOR, fraction))
    }

    private fun drawBg(canvas: Canvas) {
        val radius: Int = DensityHelper.dpToPx(10f)
        val rectf = RectF(0f, 0f, width.toFloat(), height.toFloat())
        mBgPaint?.color = caculateColor(mProgress / 100f)
        val rx = radius.toFloat()
        val ry = radius.toFloat()
        canvas.drawRoundRect(rectf, rx, ry, mBgPaint!!)
    }

    private fun drawSwitch(canvas: Canvas) {
        val padding: Int = DensityHelper.dpToPx(0f)
        val hHor: Int = DensityHelper.dpToPx(8f)
        // The knob can travel the width minus its own width (2 * hHor). Example: width 200px and
        // hHor 24px give 152px of travel, so progress 50 puts the knob at 76px.
        val progressWidth = ((width - padding - hHor * 2 - padding) * mProgress / 100f)
        val left = padding + progressWidth
        // Keeps the hand view aligned with the knob's left edge on every frame.
        relayoutHandView(left - padding)
        val rectF = RectF(left, padding.toFloat(), left + hHor * 2, (height - padding).toFloat())
        mProgressPaint?.color = caculateBgColor(mProgress / 100f)
        canvas.drawOval(rectF, mProgressPaint!!)
    }

    private fun initVariable() {
        mBgPaint = Paint()
        mBgPaint?.isAntiAlias = true
        mBgPaint?.style = Paint.Style.FILL
        mBgPaint?.color = Color.parseColor(START_COLOR)
        mProgressPaint = Paint()
        mProgressPaint?.isAntiAlias = true
        mProgressPaint?.style = Paint.Style.FILL
        mProgressPaint?.color = Color.parseColor("#6C6F75")
    }

    private fun relayoutHandView(left: Float) {
        mHandView?.translationX = left
    }

    override fun onDraw(canvas: Canvas) {
        drawBg(canvas)
        drawSwitch(canvas)
    }

    fun startAnim(activity: Activity, view: View) {
        mActivity = activity
        mHandView = view
        mValueAnim = ValueAnimator.ofInt(0, 100)
        mValueAnim?.duration = 1000
        mValueAnim?.startDelay = 1000
        mValueAnim?.interpolator = LinearInterpolator()
        mValueAnim?.addUpdateListener {
            val value = it.animatedValue.toString().toInt()
            // Repeated values are skipped, so a redraw is posted only when the progress changes.
            if (value == mLastProgress) {
                return@addUpdateListener
            }
            mProgress = value
            mLastProgress = mProgress
            postInvalidate()
        }
        mValueAnim?.addListener(object : AnimatorListenerAdapter() {
            // Each run resets the knob, then either restarts with a fresh animator or finishes the
            // activity once three runs have ended.
            override fun onAnimationEnd(animation: Animator) {
                mProgress = 0
                postInvalidate()
                stopAnim()
                mCount++
                if (mCount >= 3) {
                    mActivity?.finish()
                } else {
                    startAnim(mActivity!!, mHandView!!)
                }
            }
        })
        mValueAnim?.start()
    }

    /**
     * Update listeners are dropped so a paused animator no longer changes mProgress.
     */
    fun stopAnim() {
        mValueAnim?.removeAllUpdateListeners()
        mValueAnim?.pause()
    }

    /**
     * Both colors must be "#AARRGGBB" strings, and each channel is interpolated linearly. Example:
     * red 0x6C to 0x62 at fraction 0.5 gives 108 + (98 - 108) * 0.5 = 103 (0x67).
     */
    private fun caculateColor(
        startColor: String,
        endColor: String,
        fraction: Float
    ): String {
        var start = Integer.parseInt(startColor.substring(1, 3), 16)
        val red = Integer.parseInt(startColor.substring(3, 5), 16)
        val green = Integer.parseInt(startColor.substring(5, 7), 16)
        val blue = Integer.parseInt(startColor.substring(7), 16)

        var end = Integer.parseInt(endColor.substring(1, 3), 16)
        val eRed = Integer.parseInt(endColor.substring(3, 5), 16)
        val eGreen = Integer.parseInt(endColor.substring(5, 7), 16)
        val eBlue = Integer.parseInt(endColor.substring(7), 16)
        start = ((end - start) * fraction + start).toInt()
        val saRed: Int = ((eRed - red) * fraction + red).toInt()
        val saGreen: Int = ((eGreen - green) * fraction + green).toInt()
        val saBlue: Int = ((eBlue - blue) * fraction + blue).toInt()
        return "#" + getHexString(start) + getHexString(saRed) + getHexString(saGreen) + getHexString(
            saBlue
        )
    }

    /**
     * Pads to two digits so each channel keeps its place in the color string. This holds for
     * inputs from 0 to 255.
     */
    private fun getHexString(argb: Int): String {
        var strHex = Integer.toHexString(argb)
        if (strHex.length == 1) {
            strHex = "0$strHex"
        }
        return strHex
    }
}
