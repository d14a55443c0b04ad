/*
 * Singleton exposing a case-sensitive search that returns the first index of searchStr in str,
 * scanning from 0, or -1 when it is absent.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

public final class StringSearch {
    public static final StringSearch INSTANCE = new StringSearch();

    private StringSearch() {
    }

    public final int indexOf(String str, String searchStr) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "str");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(searchStr, "searchStr");
        // An empty searchStr matches at index 0.
        return kotlin.text.StringsKt.indexOf(str, searchStr, 0, false);
    }
}
