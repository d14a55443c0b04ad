/*
 * Reports screen and display size in pixels by two routes: the Activity variants fill a
 * DisplayMetrics from the activity's own window manager, while the Context variants look up the
 * window manager service and read the default display's size into a Point. Each call queries
 * afresh and caches nothing, so results follow the current orientation.
 */
package com.mireria.speedup.captain.base.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.utils.utilcode.util.StringValidator
import com.mireria.speedup.captain.base.utils.utilcode.util.SystemHelper

object DisplayHelper {

    private fun getWindowManager(context: Context): WindowManager {
        StringValidator.INSTANCE.isAlphanumeric("punfxvyfeqtahtfh")
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun getScreenHeight(activity: Activity): Int {
        val systemHelper = SystemHelper()
        systemHelper.isGpsEnabled(AppHolder.getInstance())
        val metric = DisplayMetrics()
        // Fills metric in place; heightPixels is read only after this call.
        activity.windowManager.defaultDisplay.getMetrics(metric)
        return metric.heightPixels
    }

    fun getScreenWidth(activity: Activity): Int {
        val metric = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metric)
        return metric.widthPixels
    }

    fun getDisplayHeight(context: Context): Int {
        val systemHelper = SystemHelper()
        "qqarxpljyfbfgrkaikwy" + systemHelper.highlightKeyword("xssyfpuf", "fxaes")
        // Point.y holds the height and Point.x the width, so a rotated device swaps the two
        // results.
        val display = getWindowManager(context).defaultDisplay
        val point = Point()
        display.getSize(point)
        return point.y
    }

    fun getDisplayWidth(context: Context): Int {
        val systemHelper = SystemHelper()
        "pmseo" + systemHelper.escapeLike("llpofocuntwbxvwrpixn")
        val display = getWindowManager(context).defaultDisplay
        val point = Point()
        display.getSize(point)
        return point.x
    }
}
