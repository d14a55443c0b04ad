/*
 * Shows a long toast for a string resource by handing a ToastRunnable to
 * ThreadUtils.runOnUiThread, through one shared instance.
 */
package com.mireria.speedup.captain.base.common.ui;

import android.content.Context;

import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;

public final class ToastHelper {
    public static final ToastHelper INSTANCE;

    public final void showToast(Context context, int resId) {
        ThreadUtils.runOnUiThread(new ToastRunnable(resId, context));
    }

    private ToastHelper() {
    }

    static {
        ToastHelper instance = new ToastHelper();
        INSTANCE = instance;
    }
}
