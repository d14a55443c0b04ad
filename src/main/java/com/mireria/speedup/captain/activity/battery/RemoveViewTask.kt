package com.mireria.speedup.captain.activity.battery

import android.view.View
import android.view.ViewGroup

internal class RemoveViewTask(private val group: ViewGroup?, private val view: View) : Runnable {
    override fun run() {
        group?.removeView(view)
    }
}
