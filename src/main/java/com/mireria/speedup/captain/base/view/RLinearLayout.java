/*
 * A LinearLayout clipped to a rounded rectangle, with the radius read by RoundRectHelper from the
 * XML attributes. Clipping is switched on and an outline provider installed during construction,
 * and the outline covers the full current bounds.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.helper.RoundRectHelper;
import com.mireria.speedup.captain.helper.TextHelper;

public final class RLinearLayout extends LinearLayout {
    private RoundRectHelper mProcesser;

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
    }

    private final void parseAttr(Context context, AttributeSet attributeSet) {
        new TextHelper().isGpsEnabled(AppHolder.instance.getApplication());
        this.mProcesser = new RoundRectHelper();
        RoundRectHelper roundRectHelper = this.mProcesser;
        roundRectHelper.applyAttributes(context, attributeSet);
        // Clipping to the outline makes the rounded shape cut off children and background, not
        // only shape the shadow.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read on each outline request rather than captured once.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RLinearLayout.this.mProcesser.getRadius());
            }
        });
    }

    public RLinearLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        parseAttr(context, attrs);
    }
}
