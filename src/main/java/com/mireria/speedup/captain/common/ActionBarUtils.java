/*
 * Singleton that resolves the theme's action bar size into pixels for the given context.
 */
package com.mireria.speedup.captain.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import com.mireria.speedup.captain.R;

public final class ActionBarUtils {
    public static final ActionBarUtils INSTANCE = new ActionBarUtils();

    private ActionBarUtils() {}

    public final int getActionBarHeight(Context context) {
        // On platform versions below ICE_CREAM_SANDWICH this fixed value is returned unchanged.
        int actionBarHeight = 104;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            Resources res = context.getResources();
            // The resolved dimension is turned into whole pixels using the display metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, res.getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
