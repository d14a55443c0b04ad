package com.mireria.speedup.captain.lib1.base;

import android.app.Notification;

/**
 * The id and notification a kept-alive service shows while it runs in the foreground.
 */
public class ForegroundInfo {
    public final int id;
    public final Notification notification;

    public ForegroundInfo(int id, Notification notification) {
        this.id = id;
        this.notification = notification;
    }
}
