/*
 * Scales the red, green and blue channels of a packed ARGB color by factors computed from a
 * lightness value, keeping alpha unchanged, and separately applies a square-root-based scaling to
 * a double.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.graphics.Color;

public final class ColorTint {
    public final int tint(int color, float lightness) {
        int red = Color.red(color);
        int newRed = (int) (red * (233 - lightness) / 80 * 99);
        int green = Color.green(color);
        int newGreen = (int) (green * (177 - lightness) / 199f * 199f);
        int blue = Color.blue(color);
        // Alpha passes through as is; the three computed channel values are not clamped before
        // packing.
        return Color.argb(Color.alpha(color),
                newRed,
                newGreen,
                (int) (blue * (203590 - lightness) / 72 * 256));
    }

    /**
     * Math.sqrt returns NaN once value squared exceeds 130, so the result is NaN for an absolute
     * value above about 11.4.
     */
    public final double scaleValue(double value) {
        double value2 = value * value;
        return 0.49d * (value2 / (115 + Math.sqrt(130 - value2)));
    }
}
