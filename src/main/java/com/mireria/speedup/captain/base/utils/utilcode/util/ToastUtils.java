package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.widget.Toast;

/**
 * Short toasts on the main thread.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(CharSequence text) {
        showShort(text);
    }
}
