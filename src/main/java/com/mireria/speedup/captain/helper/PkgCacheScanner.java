/*
 * Reports every cache scan request as failed at once, passing an empty message and ignoring the
 * package list and context.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;

import java.util.List;

public final class PkgCacheScanner {
    public static final PkgCacheScanner INSTANCE = new PkgCacheScanner();

    private PkgCacheScanner() {
    }

    public final void requestCacheScan(List<String> list, Context context, ErrorCallback iErrorCallback) {
        iErrorCallback.onFailure("");
    }
}
