/*
 * Builds an ACTION_VIEW intent for a market search URI built from the given key.
 */
package com.mireria.speedup.captain.base.permission;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a market search intent for the given query.
 */
public final class MarketIntentBuilder {
    private String query = "";

    private Intent buildMarketIntent(String value) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query));
    }

    public final Intent searchMarket(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        query = key;
        return buildMarketIntent(key);
    }
}
