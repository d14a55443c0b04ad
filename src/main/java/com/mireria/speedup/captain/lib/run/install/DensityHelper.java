package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;

public final class DensityHelper {
    public static final DensityHelper INSTANCE = new DensityHelper();

    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
