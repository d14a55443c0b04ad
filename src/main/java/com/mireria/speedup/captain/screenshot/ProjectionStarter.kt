package com.mireria.speedup.captain.screenshot

import android.app.Activity

/**
 * This is posted 30 ms after requestCapture to read the first frame. If no frame is ready,
 * captureFromActivity tries again on the same projection.
 */
internal class ProjectionStarter(private val activity: Activity) : Runnable {
    override fun run() {
        ScreenCapture.captureFromActivity(activity)
    }
}
