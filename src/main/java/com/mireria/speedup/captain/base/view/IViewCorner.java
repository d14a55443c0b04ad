/*
 * Corner contract for single views, adding getView and redeclaring dispatchSuperDraw.
 */
package com.mireria.speedup.captain.base.view;

import android.graphics.Canvas;
import android.view.View;

/**
 * 可以设置corner 的View继承该接口
 *
 */
public interface IViewCorner extends ICorner{
    View getView();
    @Override
    void dispatchSuperDraw(Canvas canvas);
}
