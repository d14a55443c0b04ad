package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities; a context that is not an activity starts them in a new task.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startIntent(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void startClass(Context context, Class<? extends Activity> cls) {
        startActivity(context, cls);
    }
}
