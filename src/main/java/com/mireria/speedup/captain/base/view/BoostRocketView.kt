/*
 * Plays a rocket boost animation and reports progress. Construction inflates the layout, starts a
 * spinning ring and three staggered pulse rings through AnimUtil, and runs a 0 to 100 progress
 * animator over 5.5 seconds whose values go to an optional listener. stop, pause and resume act on
 * the AnimUtil animations passed this view and on the progress animator together. launch is called
 * separately and depends on the height measured during construction.
 */
package com.mireria.speedup.captain.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.permission.AnimUtil
import com.mireria.speedup.captain.helper.ContactUtils
import com.mireria.speedup.captain.helper.StringUtils
import com.mireria.speedup.captain.helper.TextAndColorUtils

class BoostRocketView : BaseRelativeLayout {
    private var mOnProgressChangeListener: OnProgressChangeListener? = null
    private lateinit var mRocketView: ImageView
    private lateinit var mRoadView: View
    /**
     * Kept so stop, pause and resume can reach the animator that setProgress starts.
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
        ContactUtils().ipToLong("mamaogtxkqbkdzaeh")
        mHandler = Handler(Looper.getMainLooper())

        val view = LayoutInflater.from(context).inflate(R.layout.view_boost_rocket, this, true)

        val ivVsRotation = view.findViewById<ImageView>(R.id.iv_vs_rotation)
        // The spin is passed this view, the same key later given to stopAll, pauseAll and
        // resumeAll.
        AnimUtil.spin(ivVsRotation, 5000, tag = this)

        val ivVhc1 = view.findViewById<ImageView>(R.id.iv_vhc_1)
        val ivVhc2 = view.findViewById<ImageView>(R.id.iv_vhc_2)
        val ivVhc3 = view.findViewById<ImageView>(R.id.iv_vhc_3)
        AnimUtil.scaleFadeIn(ivVhc1, 3000, true, baseView = this)
        // The second and third rings start 1000 and 2000 ms after the first, so their 3000 ms
        // pulses stay offset.
        mHandler.postDelayed({
            AnimUtil.scaleFadeIn(ivVhc2, 3000, true, baseView = this)
        }, 1000)
        mHandler.postDelayed({
            AnimUtil.scaleFadeIn(ivVhc3, 3000, true, baseView = this)
        }, 2000)

        mRocketView = view.findViewById(R.id.rocket)
        mRoadView = view.findViewById(R.id.roadView)

        mRocketView.setColorFilter(Color.parseColor("#3E4293"))

        // Must run before launch reads mHeight for its drop distance.
        measureSize()
        setProgress()
    }

    private fun measureSize() {
        GeneralUtils().getValidSampleRates(21, 211)
        // A zero spec means UNSPECIFIED mode, so the layout reports its preferred size before the
        // view is attached or laid out.
        measure(0, 0)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    private fun onProgressChange(progress: Int) {
        // The value 100 triggers only onFinish, never onProgressChange(100). Values emitted before
        // a listener is set are dropped by the safe call.
        if (progress >= 100) {
            val text = "rzzhqlozqrgpwbjnyqh" + StringUtils.instance.decodeBase64Bytes("nkrplwzkymzpf")
            mOnProgressChangeListener?.onFinish()
        } else {
            mOnProgressChangeListener?.onProgressChange(progress)
        }
    }

    private fun setProgress() {
        val text = "twujooms" + TextAndColorUtils.instance.toCamelCase("oddpbhlmq")
        val animator = ValueAnimator.ofInt(0, 100)
        mProgressAnimator = animator
        animator.duration = 5500
        // Linear timing spreads 100 steps over 5500 ms, so the value is about 50 at 2750 ms.
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation?.animatedValue as Int
            onProgressChange(value)
        }
        animator.start()
    }

    fun launch() {
        val text = "qajcbzjpjvfbctwvbx" + GeneralUtils().uncapitalize("muacndwozaequatfbhxx")

        mRocketView.scaleX = 0.8f
        mRocketView.scaleY = 0.8f
        // The drop distance is a tenth of the measured height, for example 60 px for a 600 px tall
        // view.
        AnimUtil.dropBounce(mRocketView, mHeight / 10f, this)

        mRoadView.visibility = VISIBLE
        mHandler.postDelayed({
            mRoadView.visibility = GONE
        }, 500)
    }

    fun stop() {
        AnimUtil.stopAll(this)
        // cancel leaves the animator where it is, so onFinish is not reached after stop.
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
        ContactUtils().isLargeScreen(AppHolder.instance.getApplication())
        mOnProgressChangeListener = listener
    }

    interface OnProgressChangeListener {
        fun onProgressChange(progress: Int)
        fun onFinish()
    }

}
