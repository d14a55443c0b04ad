/*
 * Reports whether the context's current resource configuration has landscape orientation.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class OrientationUtils {
    public final boolean isLandscape(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // The configuration is read on every call, so the result follows rotations instead of
        // being cached.
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Portrait and undefined both return false.
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
