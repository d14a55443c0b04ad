package com.mireria.speedup.captain.ads3

import android.app.Application
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.ads.AdRotator
import com.mireria.speedup.captain.config.SettingsStore
import com.mireria.speedup.captain.device.util.AnalyticsTracker
import com.mireria.speedup.captain.device.util.AppState
import com.mireria.speedup.captain.device.util.ReferrerScanner
import com.mireria.speedup.captain.events.EventRouter
import com.mireria.speedup.captain.lib.bus.ActivityTracker

/**
 * Holds the Application for the ad and remote-config layer and starts that layer once (main process).
 */
object AppInitializer {
    private var application: Application? = null
    private var startedFor: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun start(app: Application) {
        if (startedFor === app) return
        // The event bus keeps its subscribers for the process: register them once.
        val first = startedFor == null
        startedFor = app
        application = app
        // The config client's base URL: the server_url resource.
        AppState.setVersionName(app.getString(R.string.server_url))
        app.registerActivityLifecycleCallbacks(ActivityTracker())
        AnalyticsTracker.init(app)
        if (first) EventRouter.register()
        SettingsStore.getInstance(app)
        ReferrerScanner.start(app)
        AdRotator.refresh()
    }
}
