/*
 * Frame layout that clips itself and its children to a rounded rectangle. Each constructor parses
 * the radius attribute through RoundAttrs, then installs an outline provider that reads the radius
 * from that holder whenever the outline is queried. The outline therefore follows the layout's
 * current width and height. A separate path, applyRoundOutline, gives another view a fixed-radius
 * RoundOutlineProvider.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.pay.CodecUtils;
import com.mireria.speedup.captain.pay.callbacks.StatsReporter;

public final class RFrameLayout extends FrameLayout {
    private Context context;
    private AttributeSet attributes;
    private float radius;
    private View targetView;
    /**
     * Holds the parsed attributes; it must be set before setupOutline, because the outline
     * provider dereferences it.
     */
    private RoundAttrs mProcesser;

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttr(context, attrs);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttr(context, attrs);
    }


    private void parseAttr(Context context, AttributeSet attrs) {
        String s = "kolwcivion" + CodecUtils.instance.encode(112L);

        mProcesser = new RoundAttrs();
        mProcesser.readAttrs(context, attrs);

        this.context = context;
        attributes = attrs;

        setupOutline(this.context, attributes);
    }

    // Clips the layout to a rounded rectangle using the radius read from the attributes.
    private void setupOutline(Context context, AttributeSet attributes) {

        StatsReporter.instance.report(102L, 148.0F);

        // Without clipToOutline, the outline would only shape shadows and would not clip drawing.
        setClipToOutline(true);

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outLine) {
                // Rebuilt from the view's current size each time the outline is requested; for
                // example, a 200x100 view with radius 16 gets 16-pixel corners on a 200x100
                // rectangle.
                outLine.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mProcesser.getRadius());
            }
        });

        DialIntentFactory dialIntentFactory = DialIntentFactory.instance;
        NonBlankCheck nonBlankCheck = NonBlankCheck.instance;
    }

    private void applyRoundOutline(View view, float radius) {
        view.setClipToOutline(true);

        view.setOutlineProvider(new RoundOutlineProvider(radius));
    }

    private void setRoundRect(View view, float radius) {
        applyRoundOutline(targetView, this.radius);
    }
}
