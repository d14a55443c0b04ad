/*
 * Declares the methods shared by corner-capable views: initProcesser, which takes a context and
 * attributes, and dispatchSuperDraw, which takes a canvas.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 可设置corner
 *
 */
public interface ICorner {
    void initProcesser(Context context, AttributeSet attrs);
    void dispatchSuperDraw(Canvas canvas);
}
