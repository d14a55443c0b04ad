/*
 * Singleton with a regex replace-all that returns an empty string on any failure, and a check of
 * whether the screen size class from the context's configuration is extra-large.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.regex.Pattern;

public final class RegexScreenUtils {
    public static final RegexScreenUtils INSTANCE = new RegexScreenUtils();

    private RegexScreenUtils() {
    }

    public final String regexReplace(String input, String regex, String replacement) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(input, "input");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(regex, "regex");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(replacement, "replacement");
        try {
            String replaceAll = Pattern.compile(regex).matcher(input).replaceAll(replacement);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(replaceAll, "try {\n            Patter…\n            \"\"\n        }");
            return replaceAll;
        } catch (Exception ex) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull("", "try {\n            Patter…\n            \"\"\n        }");
            return "";
        }
    }

    public final boolean isLargeScreen(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Mask 15 is Configuration.SCREENLAYOUT_SIZE_MASK, and 4 is SCREENLAYOUT_SIZE_XLARGE. As a
        // result, only xlarge screens pass, while small (1), normal (2), large (3) and undefined
        // (0) return false.
        return (resources.getConfiguration().screenLayout & 15) >= 4;
    }
}
