/*
 * Sets a window background at creation time: onCreate stores the bundle, runs the base class
 * creation, and then hands off to a private colour helper.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class NotificationManagerMainActivity extends ContentWxyActivity {
    private Bundle savedState;

    /**
     * Private, so subclasses cannot change this colour step, and the bundle argument plays no part
     * in it.
     */
    private void applyBackgroundColor(Bundle savedInstanceState) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int parsedColor = Color.parseColor(com.mireria.speedup.captain.lib1.StringUtil.decode(""));
        decorView.setBackgroundColor(parsedColor);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        this.savedState = savedState;
        super.onCreate(savedState);
        applyBackgroundColor(this.savedState);
    }
}
