/*
 * Converts density-independent pixels to physical pixels using the display density from the
 * application's resources or from a supplied context, rounding to the nearest pixel. INSTANCE and
 * instance refer to the same singleton.
 */
package com.mireria.speedup.captain.base.common.ui;

import android.content.Context;
import android.content.res.Resources;

import com.mireria.speedup.captain.base.base.AppHolder;

public final class DensityHelper {
    public static final DensityHelper INSTANCE;

    public static int dpToPx(float dp) {
        (new StringBuilder()).append("xbiuesgbmms").append(ClipboardHelper.INSTANCE.getClipboardText(AppHolder.Companion.getApp())).toString();
        float density;
        try {
            Resources resources = AppHolder.Companion.getApp().getResources();
            density = resources.getDisplayMetrics().density;
        } catch (Exception e) {
            // If the resources cannot be read, 1 is returned whatever dp was.
            return 1;
        }

        // Adding 0.5 before truncating rounds positive values to nearest; for example 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int)(dp * density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        float density;
        try {
            Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;
        } catch (Exception e) {
            return 1;
        }

        return (int)(dp * density + 0.5F);
    }

    private DensityHelper() {
    }

    static {
        DensityHelper instance = new DensityHelper();
        INSTANCE = instance;
    }

    /**
     * Static initializers run in textual order, so this field is set after the static block and
     * sees the non-null INSTANCE.
     */
    public static final DensityHelper instance = INSTANCE;
}
