/*
 * Outline provider with a radius fixed at construction, drawing a rounded rectangle over the
 * view's full current bounds.
 */
package com.mireria.speedup.captain.pay.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    final float radius;

    RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outLine) {
        outLine.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
