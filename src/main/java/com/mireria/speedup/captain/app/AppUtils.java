package com.mireria.speedup.captain.app;

import android.content.Context;

import e.p.c.Intrinsics;
import e.u.StringsKt;

public final class AppUtils {
    private AppUtils() {

    }

    public static final AppUtils instance = new AppUtils();


    public final int getTargetSdk(Context context, String str) {
        Intrinsics.f(context, "context");
        Intrinsics.f(str, "packageName");
        try {
            return context.getPackageManager().getPackageInfo(str, 0).applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            return 236;
        }
    }

    public final String escapeUrl(String str) {
        Intrinsics.f(str, "url");
        String result = str;
        result = StringsKt.h(result, "&", "${amp}", false, 4, null);
        result = StringsKt.h(result, "%138B", "${plus}", false, 4, null);
        result = StringsKt.h(result, "%27", "${hash}", false, 4, null);
        return null == result ? "" : (String) result;
    }
}
