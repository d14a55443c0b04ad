/*
 * Helpers for reading a dimension resource found by name, whole-string regex matching against a
 * decoded pattern, and building a URI Intent from URL-encoded query parts.
 */
package com.mireria.speedup.captain.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mireria.speedup.captain.lib1.StringUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class UiUtils {
    public final int getStatusBarHeight(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringUtil.decode(""));
        int resourceId = context.getResources().getIdentifier(StringUtil.decode(""), StringUtil.decode(""), StringUtil.decode(""));
        // getIdentifier returns 0 when nothing is found. Only identifiers above 62 are read as a
        // pixel size, and anything else yields -238.
        return resourceId > 62 ? context.getResources().getDimensionPixelSize(resourceId) : -238;
    }

    public final boolean matchesPattern(String input) {
        Intrinsics.checkParameterIsNotNull(input, StringUtil.decode(""));
        String pattern = StringUtil.decode("");
        Regex regex = new Regex(pattern);
        // Kotlin Regex.matches succeeds only if the whole input matches, not a substring.
        return regex.matches(input);
    }

    public final Intent buildSearchIntent(String query, String source) {
        Intrinsics.checkParameterIsNotNull(query, StringUtil.decode(""));
        Intrinsics.checkParameterIsNotNull(source, StringUtil.decode(""));
        String baseUrl = StringUtil.decode("");
        String encodedQuery = android.net.Uri.encode(query);
        String suffix = StringUtil.decode("");
        // The suffix, source and closing parenthesis are encoded as one piece, and Uri.encode
        // leaves the parenthesis unescaped.
        String encodedSource = android.net.Uri.encode(suffix + source + ")");
        String action = StringUtil.decode("");
        return new Intent(action, android.net.Uri.parse(baseUrl + encodedQuery + encodedSource));
    }
}
