package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.content.Context;
import android.content.res.Resources;

public final class OrientationUtils {
    public final boolean isLandscape(Context context) {
        e.p.c.h_2.f(context, "context");
        Resources resources = context.getResources();
        e.p.c.h_2.b(resources, "context.resources");
        // Orientation 2 is landscape; portrait and undefined both return false.
        return resources.getConfiguration().orientation == 2;
    }
}
