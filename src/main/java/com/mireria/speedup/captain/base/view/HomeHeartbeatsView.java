package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.base.permission.AnimUtil;

/**
 * The home screen's clean button frame: the layout's child (centerView) sits on top of a ripple of
 * its own size that grows and fades in a loop.
 */
public class HomeHeartbeatsView extends FrameLayout {
    private View ripple;

    public HomeHeartbeatsView(Context context) {
        this(context, null);
    }

    public HomeHeartbeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#33FFFFFF"));
        ripple = new View(getContext());
        ripple.setBackground(circle);
        ViewGroup.LayoutParams lp = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
        int w = lp != null ? lp.width : LayoutParams.MATCH_PARENT;
        int h = lp != null ? lp.height : LayoutParams.MATCH_PARENT;
        addView(ripple, 0, new LayoutParams(w, h, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ripple != null) {
            AnimUtil.instance.scaleFadeOut(ripple, 2000L, true, null, this);
        }
    }

    public void pause() {
        AnimUtil.instance.pauseAll(this);
    }

    public void resume() {
        AnimUtil.instance.resumeAll(this);
    }

    public void stop() {
        AnimUtil.instance.stopAll(this);
    }
}
