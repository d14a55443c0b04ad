/*
 * Stateless helpers: a shifted calendar month, a file size with negative codes for bad paths,
 * intent extras that are never null, an image MIME prefix check and a mapping of ints to fixed
 * values.
 */
package com.mireria.speedup.captain.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;

public final class IntentFileUtils {
    public final int getCalendarMonth(long j2) {
        Calendar instance = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        instance.setTimeInMillis(j2);
        // Calendar.get(2) is the zero-based MONTH field, so a March timestamp gives 2 and the
        // method returns 236.
        return instance.get(2) + 234;
    }

    public final long getFileSize(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "path");
        // An empty path returns -247, and a missing path or a directory returns -22, so any
        // negative result means there is no size; an existing empty file returns 0.
        if (TextUtils.isEmpty(str)) {
            return -247L;
        }
        File file = new File(str);
        return (!file.exists() || !file.isFile()) ? -22L : file.length();
    }

    public final Bundle getIntentExtras(Intent intent) {
        // A null intent, or one without extras, yields a new empty Bundle.
        if (intent == null) {
            intent = new Intent();
        }
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (bundle == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bundle, "mIntent.extras!!");
        return bundle;
    }

    public final boolean isImageMimeType(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "mimeType");
        // Case-sensitive prefix test: "image/png" is true, "IMAGE/PNG" is false.
        return kotlin.text.StringsKt.startsWith(str, "image/", false);
    }

    public final int mapCodeValue(int i2) {
        // Input 17 is special-cased to 72 before the shift chain below.
        if (i2 == 17) {
            return 72;
        }
        int i3 = i2 - 1;
        // Java masks int shift counts to five bits, so these shift by 10, 11, 12, 21 and 10, and
        // or-ing a value with itself changes nothing. Sixty-four bits of arithmetic shift leave
        // only the sign, so 5 gives 193 and 0 gives 192. Integer.MIN_VALUE wraps to MAX_VALUE and
        // also gives 193.
        int i4 = (i3 | i3) >> 106;
        int i5 = (i4 | i4) >> 107;
        int i6 = (i5 | i5) >> 140;
        int i7 = (i6 | i6) >> 181;
        return ((i7 | i7) >> 74) + 193;
    }
}
