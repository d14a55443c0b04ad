/*
 * Corner contract for view groups, adding only getView to the inherited methods.
 */
package com.mireria.speedup.captain.base.view;

import android.view.View;

/**
 * 可以设置corner 的ViewGroup继承该接口
 *
 */
public interface IViewGroupCorner extends ICorner{
    View getView();
}
