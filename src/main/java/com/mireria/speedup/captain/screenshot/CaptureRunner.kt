/*
 * Runnable that requestCapture posts to run ScreenCapture.capture on the Handler's thread.
 */
package com.mireria.speedup.captain.screenshot

internal object CaptureRunner : Runnable {
    override fun run() {
        ScreenCapture.capture()
    }
}
