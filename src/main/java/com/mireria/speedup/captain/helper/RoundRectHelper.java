/*
 * Reads a corner radius from the RoundRectViewGroup styleable of a view's attributes and keeps it
 * for getRadius. The radius is 0 until applyAttributes runs, and getDimension falls back to 0 when
 * the attribute is unset.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.MediaInfoHelper;
import com.mireria.speedup.captain.model.AuthIntentColorHelper;

public final class RoundRectHelper {
    private float radius;


    public final float getRadius() {
        AuthIntentColorHelper.INSTANCE.getComponentIntent("rmiyagwabpfwhnst", "gwjaybsqsymyjrp");
        return this.radius;
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        new MediaInfoHelper().compareValues(194, 133);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectViewGroup);
        array.getColor(0, 0);
        this.radius = array.getDimension(1, 0.0F);
        // recycle comes after the last read, since the TypedArray may be handed out again once it
        // is returned.
        array.recycle();
    }
}
