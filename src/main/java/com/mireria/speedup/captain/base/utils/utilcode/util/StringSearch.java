package com.mireria.speedup.captain.base.utils.utilcode.util;

public final class StringSearch {
    public static final StringSearch INSTANCE = new StringSearch();

    private StringSearch() {
    }

    /**
     * Both arguments are checked first; the search starts at offset 0.
     */
    public final int indexOf(String str, String searchStr) {
        e.p.c.h_2.f(str, "str");
        e.p.c.h_2.f(searchStr, "searchStr");
        return e.u.h_2.w(str, searchStr, 0, false, 6, null);
    }
}
