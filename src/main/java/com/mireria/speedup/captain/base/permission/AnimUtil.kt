/*
 * Runs property animations on Android views and can group the running sets by the simple class
 * name of a tag, so a caller can pause, resume or stop them together. Each start method builds an
 * AnimatorSet, starts it and hands it to trackAnimators. The listener classes restart looping
 * effects when a set ends, first untracking the finished set so the list holds only live ones.
 * stopAll pauses each set, strips its listeners and drops the entry, which ends every loop tied to
 * that class; untagged animations are never tracked.
 */
package com.mireria.speedup.captain.base.permission

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.mireria.speedup.captain.base.base.DebugLog

object AnimUtil {
    /**
     * Keyed by the tag's simple class name, so every tag of the same class shares one list.
     * Looping animations replace their finished set with a new one on each cycle until stopAll removes the entry.
     */
    private val animatorMap = HashMap<String, MutableList<Animator>>()
    @JvmField val instance = this
    /**
     * Plays the same scale-and-fade as scaleFadeOut with no handler; baseView becomes the tag, so
     * a looping call repeats only when it is non-null.
     */
    fun scaleFadeIn(view: View, duration: Long, loop: Boolean, baseView: Any?) = scaleFadeOut(view, duration, loop, null, baseView)
    fun moveToPoint(view: View, x: Int, y: Int, duration: Long, tag: Any?) = flyTo(view, x, y, duration, tag)

    /**
     * Grows the view to 1.7 times its size while alpha drops 1 to 0.5 to 0 over the given
     * duration. Any exception while building or starting the set is swallowed, and then nothing is
     * tracked.
     */
    fun scaleFadeOut(
        view: View,
        duration: Long,
        loop: Boolean,
        handler: Handler? = null,
        tag: Any? = null
    ) {
        try {
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.7f)
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.7f)
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 0f)
            val animatorSet = AnimatorSet().apply {
                // With loop and a tag set, each end starts a fresh set at once without using the
                // handler. Each new set is tracked again under the same tag.
                addListener(LoopingFadeListener(loop, view, duration, handler, tag))
                play(scaleX).with(scaleY).with(alpha)
                setDuration(duration)
                start()
            }
            trackAnimators(tag, animatorSet)
        } catch (e: Exception) {
        }
    }

    /**
     * Wobbles the scale through 1, 1.1, 1, 1.05, 1 on both axes. With loop set it repeats even
     * without a tag, but only a tagged pulse can be paused or stopped through the map.
     */
    fun pulse(
        view: View,
        mHandler: Handler,
        loop: Boolean,
        duration: Long,
        tag: Any?
    ) {
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f, 1.05f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f, 1.05f, 1f)
        val animatorSet = AnimatorSet().apply {
            addListener(PulseRepeatListener(loop, mHandler, view, duration, tag))
            play(scaleX).with(scaleY)
            // The set always lasts 700 ms; the duration argument is only the pause
            // PulseRepeatListener waits before the next pulse.
            setDuration(700)
            start()
        }
        trackAnimators(tag, animatorSet)
    }

    /**
     * Two-step drop: this set moves the view down a quarter of fallDistance in 500 ms, then
     * BounceListener throws it up. For fallDistance 40 the view goes 0 to 10, then 10 to -400.
     */
    fun dropBounce(view: View, fallDistance: Float, tag: Any?) {
        val translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, fallDistance / 4)
        val animatorSet = AnimatorSet().apply {
            addListener(BounceListener(view, fallDistance))
            play(translationY)
            setDuration(500)
            start()
        }
        // Only this first step is tracked; the second step started by BounceListener is outside
        // the map, so pauseAll and stopAll do not reach it.
        trackAnimators(tag, animatorSet)
    }

    /**
     * Pauses every set tracked for the class of the given object, returning early when that class
     * has no entry or an empty one. Paused sets keep their listeners, so resumeAll continues them
     * along with their loops.
     */
    fun pauseAll(any: Any) {
        DebugLog.instance.log("AnimUtil", "pause")
        any.javaClass.simpleName.let { className ->
            if (!animatorMap.containsKey(className)) return
            animatorMap[className]?.let { animators ->
                if (animators.isEmpty()) return
                animators.forEach { animator ->
                    animator.pause()
                }
            }
        }
    }

    /**
     * Mirrors pauseAll with the same class-name lookup and early returns.
     */
    fun resumeAll(any: Any) {
        DebugLog.instance.log("AnimUtil", "resume")
        any.javaClass.simpleName.let { className ->
            if (!animatorMap.containsKey(className)) return
            animatorMap[className]?.let { animators ->
                if (animators.isEmpty()) return
                animators.forEach { animator ->
                    animator.resume()
                }
            }
        }
    }

    /**
     * Turns the view once from 0 to 359 degrees at constant speed over the given duration.
     */
    fun spin(view: View, duration: Long, handler: Handler? = null, tag: Any? = null) {
        val rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f).apply {
            setInterpolator(LinearInterpolator())
        }
        val animatorSet = AnimatorSet().apply {
            addListener(SpinRepeatListener(view, duration, handler, tag))
            play(rotation)
            setDuration(duration)
            start()
        }
        trackAnimators(tag, animatorSet)
    }

    fun stopAll(any: Any) {
        DebugLog.instance.log("AnimUtil", "stop")
        any.javaClass.simpleName.let { className ->
            if (!animatorMap.containsKey(className)) return
            animatorMap[className]?.let { animators ->
                if (animators.isEmpty()) return
                // Pausing instead of ending fires no onAnimationEnd, so no restart listener runs;
                // stripping the listeners then also stops delayed restarts already posted by
                // PulseRepeatListener or ShuttleRepeatListener, which check for listeners before
                // acting.
                animators.forEach { animator ->
                    animator.apply {
                        pause()
                        removeAllListeners()
                    }
                }
                // With the entry gone, a later pauseAll or resumeAll for this class does nothing
                // until a new tagged animation is tracked.
                animatorMap.remove(className)
            }
        }
    }

    /**
     * Slides the view from its current spot to where margins x and y would put it, fading it out
     * on the way. The layout params must be RelativeLayout.LayoutParams or the cast throws. With
     * leftMargin 100 and x 300, translationX runs 0 to 200.
     */
    fun flyTo(
        view: View,
        x: Int,
        y: Int,
        duration: Long,
        tag: Any?
    ) {
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        val currentX = layoutParams.leftMargin
        val currentY = layoutParams.topMargin
        val translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, (x - currentX).toFloat())
        val translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, (y - currentY).toFloat())
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet().apply {
            play(translationX).with(translationY).with(alpha)
            setDuration(duration)
            start()
        }
        trackAnimators(tag, animatorSet)
    }

    /**
     * Slides the view along X from minBound to maxBound in 2000 ms at constant speed; each restart
     * begins again at minBound, so the view jumps back to the start on every pass.
     */
    fun shuttle(
        view: View,
        minBound: Float,
        maxBound: Float,
        handler: Handler,
        tag: Any?
    ) {
        val translationX = ObjectAnimator.ofFloat(view, "translationX", minBound, maxBound)
            .apply { setInterpolator(LinearInterpolator()) }
        AnimatorSet().apply {
            addListener(ShuttleRepeatListener(handler, view, minBound, maxBound, tag))
            play(translationX)
            setDuration(2000)
            start()
            trackAnimators(tag, this)
        }
    }

    /**
     * Untagged grow-then-vanish, so neither step can be paused or stopped through the map.
     */
    fun popUp(view: View, x: Int, y: Int) {
        growThenVanish(view, x, y, null)
    }

    /**
     * Shrinks the view to nothing while fading it and moving it to translation (x, y) over 900 ms.
     * The starting scales 1.4 and 1.2 match where growThenVanish leaves the view. Each translation
     * gets a single value, so it animates from the view's current translation.
     */
    fun vanishTo(
        view: View,
        x: Int,
        y: Int,
        tag: Any?
    ) {
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 0f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val translationX = ObjectAnimator.ofFloat(view, "translationX", x.toFloat())
        val translationY = ObjectAnimator.ofFloat(view, "translationY", y.toFloat())
        val animatorSet = AnimatorSet().apply {
            play(alpha).with(scaleX).with(scaleY).with(translationX).with(translationY)
            setDuration(900)
            start()
        }
        trackAnimators(tag, animatorSet)
    }

    /**
     * Stretches the view to 1.4 wide and 1.2 tall in 1200 ms, then GrowThenVanishListener calls
     * vanishTo. This first set is never tracked; only the vanish set is, under the tag.
     */
    fun growThenVanish(view: View, x: Int, y: Int, tag: Any? = null) {
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f)
        AnimatorSet().apply {
            addListener(GrowThenVanishListener(view, x, y, tag))
            play(scaleX).with(scaleY)
            setDuration(1200)
            start()
        }
    }

    // Groups animators under the tag's simple class name so they can be paused, resumed or stopped together.
    private fun trackAnimators(tag: Any?, vararg animators: Animator) {
        // Untagged animations are never stored, so pauseAll, resumeAll and stopAll cannot reach
        // them.
        tag ?: return
        tag.javaClass.simpleName.let { className ->
            if (animatorMap.containsKey(className)) {
                animatorMap[className]?.let { list ->
                    list.addAll(animators)
                    animatorMap[className] = list
                }
            } else {
                // The first set tracked for a class creates that class's list.
                animatorMap[className] = animators.toMutableList()
            }
        }
    }

    /**
     * Drops one finished set from its tag's list; the entry itself stays, possibly empty, until
     * stopAll removes it.
     */
    private fun untrack(tag: Any?, animator: Animator?) {
        if (tag == null || animator == null) return
        animatorMap[tag.javaClass.simpleName]?.remove(animator)
    }

    /**
     * Repeats scaleFadeOut with the same view, duration, handler and tag each time a set ends.
     */
    class LoopingFadeListener(
        private val loop: Boolean,
        private val target: View,
        private val duration: Long,
        private val handler: Handler?,
        private val tag: Any?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (loop && tag != null) {
                // Untracking the ended set first keeps the list from gaining one dead set per
                // cycle, so pauseAll touches only the running one.
                untrack(tag, animation)
                scaleFadeOut(target, duration, loop, handler, tag)
            }
        }
    }

    /**
     * Schedules the next pulse on the handler, duration ms after a set ends. With duration 300,
     * each 700 ms pulse is followed by a 300 ms rest.
     */
    class PulseRepeatListener(
        private val loop: Boolean,
        private val handler: Handler,
        private val target: View,
        private val duration: Long,
        private val tag: Any?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (loop) {
                handler.postDelayed({
                    // stopAll strips this set's listeners, which leaves this null, so a pulse
                    // stopped during the wait does not restart.
                    if (animation.listeners != null) {
                        untrack(tag, animation)
                        pulse(target, handler, loop, duration, tag)
                    }
                }, duration)
            }
        }
    }

    /**
     * Second leg of dropBounce: from a quarter of fallDistance up to minus ten times fallDistance
     * in 1000 ms. It runs once and has no listener of its own.
     */
    class BounceListener(
        private val target: View,
        private val fallDistance: Float
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val translationY =
                ObjectAnimator.ofFloat(target, "translationY", fallDistance / 4, -fallDistance * 10)
            AnimatorSet().apply {
                play(translationY)
                setDuration(1000)
                start()
            }
        }
    }

    /**
     * Has no loop flag: every end schedules another pass 1200 ms later, during which the view
     * rests at maxBound. Only stripped listeners stop the cycle, and stopAll can strip them only
     * for a tagged shuttle.
     */
    class ShuttleRepeatListener(
        private val handler: Handler,
        private val view: View,
        private val minBound: Float,
        private val maxBound: Float,
        private val tag: Any?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            DebugLog.instance.log("asdfasdf", "onAnimationEnd")
            handler.postDelayed({
                if (animation.listeners != null) {
                    untrack(tag, animation)
                    shuttle(view, minBound, maxBound, handler, tag)
                }
            }, 1200)
        }
    }

    /**
     * Restarts at once with the same duration, so a tagged spin turns nonstop and resets from 359
     * to 0 degrees each cycle.
     */
    private class SpinRepeatListener(
        private val view: View,
        private val duration: Long,
        private val handler: Handler?,
        private val tag: Any?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animator: Animator?) {
            super.onAnimationEnd(animator)
            // Only a tagged spin restarts, since removeAllListeners in stopAll, which needs the
            // tag, is what breaks the cycle.
            untrack(tag, animator)
            if (tag != null) spin(view, duration, handler, tag)
        }
    }

    /**
     * Chains the vanish step after the grow step, passing on the same target point and tag.
     */
    private class GrowThenVanishListener(
        private val view: View,
        private val x: Int,
        private val y: Int,
        private val tag: Any?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            vanishTo(view, x, y, tag)
        }
    }
}
