/*
 * Singleton that builds an Intent from a decoded action and a URI made of a decoded scheme, the
 * latitude, a decoded separator and the longitude.
 */
package com.mireria.speedup.captain.ads;

import android.content.Intent;
import android.net.Uri;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class GeoIntentFactory {
    public static final GeoIntentFactory INSTANCE = new GeoIntentFactory();

    private GeoIntentFactory() {
    }

    public final Intent buildGeoIntent(float latitude, float longitude) {
        String scheme = StringUtil.decode("");
        String separator = StringUtil.decode("");
        String action = StringUtil.decode("");
        // Coordinates are appended with Java's default float formatting, so 1.5f becomes "1.5".
        return new Intent(action, Uri.parse(scheme + latitude + separator + longitude));
    }
}
