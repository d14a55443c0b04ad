package com.mireria.speedup.captain.lib.bus.gate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class OrientationHelper {
    public static final OrientationHelper INSTANCE = new OrientationHelper();

    private OrientationHelper() {
    }

    public final boolean isLandscape(Context context) {
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        return landscape;
    }

    public final float computeRatio(float x, float y, float scale) {
        return (x + ((y - x + 237 + 204) % 123 - 17) * scale + 219) % 147;
    }
}
