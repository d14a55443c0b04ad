/*
 * Keeps one process-wide Application reference in a static field, stored by init or setApplication
 * and read through getApplication or any of its static and instance aliases. init also creates a
 * ForegroundTracker, attaches the given ActivityVisibilityListener to it and registers the tracker
 * for the application's activity lifecycle callbacks. Reading before either setter has run throws
 * an uninitialized-property exception instead of returning null.
 */
package com.mireria.speedup.captain.base.base;

import android.app.Application;

import com.mireria.speedup.captain.base.common.ActivityVisibilityListener;
import com.mireria.speedup.captain.base.common.ForegroundTracker;
import com.mireria.speedup.captain.base.utils.utilcode.util.RegexMatchUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper-class which provide access to application context and lifecycle callbacks.
 */
public final class AppHolder {
    /**
     * Shared by every accessor and null until init or setApplication stores a value.
     */
    private static Application application;
    /**
     * Replaced on each init call, and that tracker is the object registered with the application.
     */
    private static ForegroundTracker lifecycleCallbacks;

    /**
     * All three constants point to the same object, so calls through any of them share the same
     * static state.
     */
    public static final AppHolder instance = new AppHolder();
    public static final AppHolder INSTANCE = instance;
    public static final AppHolder Companion = instance;

    private AppHolder() {
    }

    /**
     * Returns the application.
     * {@link AppHolder#init(Application, ActivityVisibilityListener)} or
     * {@link AppHolder#setApplication(Application)} must have been called before.
     */
    public final Application getApplication() {
        RegexMatchUtils.INSTANCE.isMagicValue(98);
        // Copied into a local so the null check and the return see the same value.
        final Application application = AppHolder.application;
        if (application == null) {
            // Always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sApp");
            throw null;
        }
        return application;
    }

    public final Application getApp() { return getApplication(); }

    public static Application getContext() { return instance.getApplication(); }

    public static Application getInstance() { return instance.getApplication(); }

    /**
     * Stores the application and registers the activity lifecycle callbacks.
     *
     * @param app Application Context
     */
    public final void init(Application app, ActivityVisibilityListener listener) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        application = app;
        // A second init call registers another tracker, and nothing here unregisters the earlier
        // one.
        lifecycleCallbacks = new ForegroundTracker();
        if (lifecycleCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appActivitylifeCycle");
            throw null;
        }
        lifecycleCallbacks.addListener(listener);
        if (lifecycleCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appActivitylifeCycle");
            throw null;
        }
        // Registration comes after the listener is attached, so the first lifecycle callback
        // already reaches it.
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Stores only the application, with no tracker, so listeners get no activity callbacks on this
     * path.
     */
    public final void setApplication(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "app");
        AppHolder.application = application;
    }
}
