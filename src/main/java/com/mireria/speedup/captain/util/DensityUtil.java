package com.mireria.speedup.captain.util;

import android.content.Context;

public final class DensityUtil {
    public static final DensityUtil INSTANCE = new DensityUtil();

    public int dpToPx(Context context, float dp) {
        return com.mireria.speedup.captain.lib.run.install.DensityHelper.INSTANCE.dpToPx(context, dp);
    }
}
