package com.mireria.speedup.captain.screenshot

import android.app.Activity

/**
 * This is posted 30 ms after requestCapture. If no frame is ready, it restarts the sequence with
 * the same activity.
 */
internal class ProjectionStarter(private val activity: Activity) : Runnable {
    override fun run() {
        ScreenCapture.captureFromActivity(activity)
    }
}
