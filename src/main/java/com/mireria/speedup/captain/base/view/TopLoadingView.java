package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.permission.AnimUtil;

/**
 * The scan header's loading bar: a short bar sweeping along the bottom edge while loading.
 */
public class TopLoadingView extends FrameLayout {
    private final View bar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TopLoadingView(Context context) {
        this(context, null);
    }

    public TopLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new View(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setVisibility(View.GONE);
        addView(bar, new LayoutParams(DensityHelper.dpToPx(context, 80f), DensityHelper.dpToPx(context, 3f), Gravity.BOTTOM));
    }

    public void startLoad() {
        bar.setVisibility(View.VISIBLE);
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        AnimUtil.instance.shuttle(bar, -DensityHelper.dpToPx(getContext(), 80f), width, handler, this);
    }

    public void stopLoad() {
        AnimUtil.instance.stopAll(this);
        bar.setVisibility(View.GONE);
    }

    public void pauseLoad() {
        AnimUtil.instance.pauseAll(this);
    }

    public void resumeLoad() {
        AnimUtil.instance.resumeAll(this);
    }
}
