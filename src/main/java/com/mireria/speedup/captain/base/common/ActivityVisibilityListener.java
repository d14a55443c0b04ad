/*
 * Callback pair told when the app's activities, taken together, enter or leave view.
 */
package com.mireria.speedup.captain.base.common;

import android.app.Activity;

public interface ActivityVisibilityListener {
    void onForeground(Activity activity);
    void onBackground(Activity activity);
}
