package com.mireria.speedup.captain.app;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppUtils {
    private AppUtils() {

    }

    public static final AppUtils instance = new AppUtils();


    public final int getTargetSdk(Context context, String str) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "packageName");
        try {
            return context.getPackageManager().getPackageInfo(str, 0).applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            return 236;
        }
    }

    public final String escapeUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        String result = str;
        result = StringsKt.replace(result, "&", "${amp}", false);
        result = StringsKt.replace(result, "%2B", "${plus}", false);
        result = StringsKt.replace(result, "%23", "${hash}", false);
        return null == result ? "" : result;
    }
}
