/*
 * Runs a junk clean and plays a matching animation of icons flying into a bin view. 500 ms after
 * onCreate, prepareResults plays a sound and starts runCleanTasks on a background thread. That
 * thread takes CleanHelper's result infos and posts up to 10 random ones to the UI thread. On the
 * UI thread, setupIcons, createFlyingIcons, storeAndAnimate and animateViews each store lateinit
 * fields that later steps read. Meanwhile the background thread deletes files, cleans junk,
 * records the cleaned size and time, and schedules CompleteActivity 1000 ms later.
 */
package com.mireria.speedup.captain.activity.junk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.activity.common.CompleteActivity
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.helper.CleanHelper
import com.mireria.speedup.captain.model.AppStringUtils
import com.mireria.speedup.captain.model.CleanInfo
import com.mireria.speedup.captain.model.HomeFun

class JunkResultActivity : BaseActivity() {

    private val TAG = JunkResultActivity::class.java.simpleName
    /**
     * One stream at a time on STREAM_MUSIC; released in onDestroy.
     */
    private val soundPool: SoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 10)
    /**
     * These lateinit fields are set by the UI-thread chain from applyResults; reading one before
     * its setter has run throws.
     */
    private lateinit var itemViews: ArrayList<View>
    private lateinit var targetPoint: Point
    private lateinit var centerPoint: Point
    private lateinit var resultInfos: List<CleanInfo>
    private lateinit var iconInfos: List<CleanInfo>
    private lateinit var mToCleanInfos: ArrayList<CleanInfo>
    private val rubishRoot: View get() = findViewById(R.id.rubishRoot)
    private val rubish: View get() = findViewById(R.id.rubish)
    private val finishTips: View get() = findViewById(R.id.finishTips)
    private val backBtn: View get() = findViewById(R.id.backBtn)

    /**
     * Fills the given array with rubishRoot's on-screen top-left corner and adds half its size.
     * Left 100, top 300, width 200 and height 400 give (200, 500).
     */
    fun computeCenter(array: IntArray): Point {
        rubishRoot.getLocationOnScreen(array)
        val left = array[0]
        val top = array[1]
        val x = left + rubishRoot.width / 2
        val y = top + rubishRoot.height / 2
        val point = Point(x, y)
        return point
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            soundPool.release()
        } catch (e: Exception) {
        }
    }

    fun runCleanTasks() {
        ThreadUtils.runInBackground(object : Runnable {
            override fun run() {
                mToCleanInfos = CleanHelper.getResultInfos()
                // Caps the sample at 10. With 4 infos all 4 are shown in shuffled order; with 25,
                // a random 10 are shown.
                val randomInfos = mToCleanInfos.shuffled().take(if (mToCleanInfos.size < 10) mToCleanInfos.size else 10)
                // applyResults only posts to the UI thread, so the deletion below starts without
                // waiting for the animation.
                this@JunkResultActivity.applyResults(randomInfos.toMutableList())
                CleanHelper.deleteFiles(mToCleanInfos)
                CleanHelper.cleanJunk(this@JunkResultActivity, mToCleanInfos)
                // Sums the size of all infos, not only the ones shown as icons.
                val totalSize = mToCleanInfos.map { it.size }.sum()
                AppPrefs.addJunkCleaned(totalSize)
                // The last clean time is only updated when there was at least one info.
                if (mToCleanInfos.size > 0) {
                    AppPrefs.setLastCleanTime(System.currentTimeMillis())
                }
                this@JunkResultActivity.completeAndExit()
            }
        })
    }

    /**
     * Adds one plain View per entry of the iconInfos field to the window's decor view, with that
     * entry's icon as background. Each is then animated toward the bin.
     */
    fun createFlyingIcons(randomInfos: List<CleanInfo>, centerPoint: Point, iconSize: Int) {
        val range = DensityHelper.dpToPx(this, 100f)
        val views = ArrayList<View>()
        val decor = this@JunkResultActivity.window.decorView as ViewGroup
        for (i2 in 0 until iconInfos.size) {
            val rubb = View(this@JunkResultActivity)
            val params = FrameLayout.LayoutParams(iconSize, iconSize)
            // Scatter each icon randomly within the range around the center
            params.leftMargin = this@JunkResultActivity.centerPoint.x - iconSize / 2 + range - (Math.random() * 2 * range).toInt()
            params.topMargin = this@JunkResultActivity.centerPoint.y - iconSize / 2 + range - (Math.random() * 2 * range).toInt()
            rubb.layoutParams = params
            rubb.background = iconInfos[i2].icon
            views.add(rubb)
            decor.addView(rubb)
        }
        // Places an icon's top-left so it is horizontally centered on centerPoint and half the
        // bin's height above it. Center (500, 800), iconSize 120 and bin height 200 give (440,
        // 640).
        val targetPoint = Point(this@JunkResultActivity.centerPoint.x - iconSize / 2, this@JunkResultActivity.centerPoint.y - iconSize / 2 - rubish.height / 2)
        this@JunkResultActivity.storeAndAnimate(views, targetPoint)
    }

    private fun storeAndAnimate(viewList: ArrayList<View>, targetPoint: Point) {
        this@JunkResultActivity.itemViews = viewList
        this@JunkResultActivity.targetPoint = targetPoint
        animateViews(itemViews, this@JunkResultActivity.targetPoint)
    }

    private fun addShowTipsListener(animatorSet: AnimatorSet) {
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@JunkResultActivity.finishTips.visibility = View.VISIBLE
            }
        })
    }

    private fun applyResults(list: List<CleanInfo>) {
        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                this@JunkResultActivity.resultInfos = list
                this@JunkResultActivity.setupIconsWithCenter(this@JunkResultActivity.resultInfos)
            }
        })
    }

    private fun completeAndExit() {
        launchCompleteActivity()
        // Called right after the CompleteActivity start is only scheduled, so the reset runs
        // before that screen opens.
        CleanHelper.reset()
    }

    fun launchCompleteActivity() {
        ThreadUtils.runOnUiThreadDelayed(object : Runnable {
            override fun run() {
                if (this@JunkResultActivity.isFinished()) {
                    return
                }
                val completeIntent = Intent(this@JunkResultActivity, CompleteActivity::class.java)
                completeIntent.putExtra("fun", HomeFun.Clean)
                // CLEAR_TOP removes any activities above an existing CompleteActivity in the task
                // before it is shown.
                completeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                ActivityUtils.startActivity(this@JunkResultActivity, completeIntent)
            }
        }, 1000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStringUtils.isRelativeUrl("odbignbpoktphr")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_junk_result)
        ThreadUtils.runOnUiThreadDelayed(object : Runnable {
            override fun run() {
                this@JunkResultActivity.prepareResults()
            }
        }, 500L)
    }

    /**
     * Each icon moves from its margin position to targetPoint while shrinking to scale 0. The loop
     * iterates the itemViews field and reads the targetPoint field.
     */
    fun animateViews(viewList: ArrayList<View>, centerPoint: Point) {
        val animatorSet = AnimatorSet()
        for (vi in itemViews) {
            val leftX = (vi.layoutParams as FrameLayout.LayoutParams).leftMargin
            val topY = (vi.layoutParams as FrameLayout.LayoutParams).topMargin
            val tx1 = ObjectAnimator.ofFloat(vi, "translationX", 0f, (targetPoint.x - leftX).toFloat())
            val ty1 = ObjectAnimator.ofFloat(vi, "translationY", 0f, (targetPoint.y - topY).toFloat())
            val scalex = ObjectAnimator.ofFloat(vi, "scaleX", 1f, 0f)
            val scaley = ObjectAnimator.ofFloat(vi, "scaleY", 1f, 0f)
            animatorSet.interpolator = LinearInterpolator()
            // Duration grows with the distance to the target point
            animatorSet.setDuration(Math.sqrt(Math.pow((leftX - targetPoint.x).toDouble(), 2.0) + Math.pow((topY - targetPoint.y).toDouble(), 2.0)).toLong() * 2)
            animatorSet.playTogether(tx1, ty1, scalex, scaley)
        }
        // The bin's rotation shake joins the same set and so runs with the same duration.
        val shake = ObjectAnimator.ofFloat(rubish, "rotation", -20f, 20f, -20f, 20f, 0f)
        animatorSet.playTogether(shake)
        // finishTips becomes visible only when the whole set, shake included, has ended.
        addShowTipsListener(animatorSet)
        animatorSet.start()
    }

    private fun playSound(soundId: Int) {
        playSoundResource(soundId)
    }

    private fun prepareResults() {
        AppStringUtils.isRelativeUrl("odbignbpoktphr")
        playSound(R.raw.junk_clean)
        runCleanTasks()
    }

    fun playSoundResource(id: Int) {
        // load returns the sample id that play uses once loading completes. play runs at full
        // volume on both channels, with no loop and normal rate.
        val categoryId = soundPool.load(VApp.get(), id, 1)
        soundPool.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
            override fun onLoadComplete(pool: SoundPool?, sampleId: Int, status: Int) {
                soundPool.play(categoryId, 1f, 1f, 0, 0, 1f)
            }
        })
    }

    private fun setupIconsWithCenter(list: List<CleanInfo>) {
        val defCenter = getDefaultCenter()
        setupIcons(list, defCenter)
    }

    private fun setupIcons(iconInfos: List<CleanInfo>, centerPoint: Point) {
        val iconSize = DensityHelper.dpToPx(this, 40f)
        this@JunkResultActivity.iconInfos = iconInfos
        this@JunkResultActivity.centerPoint = centerPoint
        createFlyingIcons(iconInfos, centerPoint, iconSize)
    }

    private fun getDefaultCenter(): Point {
        val t = IntArray(2)
        return computeCenter(t)
    }

    /**
     * Only backBtn is handled; clicks on any other view do nothing.
     */
    fun onClick(view: View) {
        when (view) {
            backBtn -> {
                onBackPressed()
            }
        }
    }
}
