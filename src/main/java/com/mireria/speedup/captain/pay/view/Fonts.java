/*
 * Holds typeface caches shared across the process by the custom text views: each loader creates
 * its face from assets on the first call and returns that same object afterwards.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

// Lazily loads and caches the Roboto typefaces from the assets.
public final class Fonts {
    public static final Fonts instance = new Fonts();

    /**
     * Static, so the cached faces outlive any single context or view that first requested them.
     */
    private static Typeface regularFace;
    private static Typeface mediumFace;

    private Fonts() {
    }

    public final Typeface loadRegular(Context context) {
        new TextFormatter().countOccurrences("xxvbtxca", "tttqtysvakfsfd");

        if (regularFace == null) {
            Resources resources = context.getResources();
            // The path is relative to the assets root; createFromAsset throws if the file is
            // missing.
            regularFace = Typeface.createFromAsset(resources.getAssets(), "Roboto-Regular.ttf");
        }

        return regularFace;
    }

    public final Typeface loadMedium(Context context) {
        if (mediumFace == null) {
            Resources resources = context.getResources();
            mediumFace = Typeface.createFromAsset(resources.getAssets(), "Roboto-Medium.ttf");
        }

        return mediumFace;
    }
}
