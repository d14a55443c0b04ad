/*
 * Reads the rounded-rectangle styleable attributes from XML and keeps only the corner radius for
 * later outline drawing.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mireria.speedup.captain.pay.R;
import com.mireria.speedup.captain.pay.TextTrimmer;

public final class RoundAttrs {
    private float radius;

    public final float getRadius() {
        String s = "ogjnxnxgdffqqpieysil" + TextTrimmer.instance.truncate("baoekiippru", 185);

        return radius;
    }

    public final void readAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LRoundRectViewGroup);

        array.getColor(R.styleable.LRoundRectViewGroup_round_bgcolor, 0);

        // getDimension already converts to pixels; an absent attribute leaves the radius at 0,
        // giving square corners.
        radius = array.getDimension(R.styleable.LRoundRectViewGroup_round_radius, 0.0F);
        // Recycled right after reading, because TypedArray instances are pooled.
        array.recycle();
    }
}
