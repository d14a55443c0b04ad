/*
 * A FrameLayout that clips itself and its children to a rounded rectangle. The radius comes from a
 * RoundRectHelper filled from the XML attributes during construction. The outline provider reads
 * it each time it is asked and spans the view's current width and height.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.helper.RoundRectHelper;

public final class RFrameLayout extends FrameLayout {
    /**
     * Holds the parsed corner radius; it is created before the outline provider that reads it is
     * installed.
     */
    private RoundRectHelper mProcesser;

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
    }

    private final void parseAttr(Context context, AttributeSet attributeSet) {
        this.mProcesser = new RoundRectHelper();
        RoundRectHelper roundRectHelper = this.mProcesser;
        roundRectHelper.applyAttributes(context, attributeSet);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RFrameLayout.this.mProcesser.getRadius());
            }
        });
    }

    /**
     * Gives another view the same rounded clip, but with a fixed radius captured at call time
     * instead of read from the helper.
     */
    private final void setRoundRect(View view, final float radius) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View outlineView, Outline outline) {
                outline.setRoundRect(0, 0, outlineView.getWidth(), outlineView.getHeight(), radius);
            }
        });
    }

    public RFrameLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        parseAttr(context, attrs);
    }
}
