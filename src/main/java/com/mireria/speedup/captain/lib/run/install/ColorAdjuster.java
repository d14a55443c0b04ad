package com.mireria.speedup.captain.lib.run.install;

public class ColorAdjuster {
    /** The colour with its red, green and blue halved (a darker shade). */
    public int adjustColor(int color) {
        return (color & 0xFF000000) | ((color >> 1) & 0x7F7F7F);
    }
}
