/*
 * A RelativeLayout clipped to a rounded rectangle whose radius RoundRectHelper reads from the XML
 * attributes; the outline follows the view's current size.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.mireria.speedup.captain.helper.RoundRectHelper;

public final class RRalativeLayout extends RelativeLayout {
    private RoundRectHelper mProcesser;

    public RRalativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
    }

    /**
     * Both constructors call this, so the helper exists before the provider that reads it is
     * installed.
     */
    private final void parseAttr(Context context, AttributeSet attributeSet) {
        this.mProcesser = new RoundRectHelper();
        RoundRectHelper roundRectHelper = this.mProcesser;
        roundRectHelper.applyAttributes(context, attributeSet);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the time of the request, so the corners stay correct
                // after a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RRalativeLayout.this.mProcesser.getRadius());
            }
        });
    }

    public RRalativeLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        parseAttr(context, attrs);
    }
}
