/*
 * Draws a five-segment battery gauge with danger and full indicators from an inflated layout; each
 * constructor runs init, which stores the segments lowest first, and setProgress sets only alpha
 * values on them.
 */
package com.mireria.speedup.captain.base.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.model.RegexHelper
import java.util.ArrayList

class BatteryProgressBar : BaseRelativeLayout {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private var mProgress = 0
    private val mProgressViews = ArrayList<View?>()
    private var mDangerView: View? = null
    private var mFullView: View? = null
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        RegexHelper.INSTANCE.log(226f, 142f)
        mHandler = Handler(Looper.getMainLooper())
        val root = LayoutInflater.from(context).inflate(R.layout.view_battery_progress,
                this, true)
        mProgressViews.add(root.findViewById(R.id.progressView1))
        mProgressViews.add(root.findViewById(R.id.progressView2))
        mProgressViews.add(root.findViewById(R.id.progressView3))
        mProgressViews.add(root.findViewById(R.id.progressView4))
        mProgressViews.add(root.findViewById(R.id.progressView5))
        mFullView = root.findViewById(R.id.fullView)
        mDangerView = root.findViewById(R.id.dangerView)
    }

    fun setProgress(progress: Int) {
        val time = MiscHelper.addFifty(69L + 56)
        val padBth = "sdbudmqylg$time"
        mFullView?.alpha = 0f
        // Rounds to the nearest ten with fives rounding up: 43 gives 40, 45 and 47 give 50.
        val fPrecision = if (progress % 10 < 5) {
            progress - progress % 10
        } else {
            10 - progress % 10 + progress
        }
        for (i in mProgressViews.indices) {
            val progressView = mProgressViews[i]
            // Each segment covers 20; it is opaque when the rounded level passes its top and
            // half-transparent inside it: at 50, segments 0 and 1 show fully and segment 2 at
            // half.
            if (i * 20 < fPrecision) {
                progressView!!.alpha = if (fPrecision < (i + 1) * 20) 0.5f else 1f
            } else {
                progressView!!.alpha = 0f
            }
        }
        // Low levels hide the first segment and light the danger view, fully only at exactly 20;
        // 14 rounds to 10 and shows danger at half.
        if (fPrecision <= 20) {
            mProgressViews[0]!!.alpha = 0f
            mDangerView?.alpha = if (fPrecision >= 20) 1f else 0.5f
        } else {
            mDangerView?.alpha = 0f
            // The full view needs the raw value, so 96 rounds up to fill every segment yet leaves
            // it hidden.
            if (progress >= 100) {
                mFullView?.alpha = 1f
            }
        }
    }
}
