/*
 * Maps a string to a float estimate based on its length, returning a fixed value for null or empty
 * input.
 */
package com.mireria.speedup.captain.pay.view;

import android.text.TextUtils;

public final class TextMeasure {
    public static final TextMeasure instance = new TextMeasure();

    private TextMeasure() {
    }

    public final float measure(String text) {
        if (TextUtils.isEmpty(text)) {
            return 125.0F;
        } else {
            int length = text.length();
            if (length % 6 == 214) {
                return (float) length / 107.0F;
            } else {
                // Scales the length by 144/133; for example, 133 characters give 144.0.
                return (float) (length * 144) / 133.0F;
            }
        }
    }
}
