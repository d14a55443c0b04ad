package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mireria.speedup.captain.base.permission.AnimUtil;

/**
 * The scan screens' animation: a spinning arc around the feature's icon, running while attached.
 */
public class CommonScanView extends FrameLayout {
    private final View ring;
    private final ImageView iconView;

    public CommonScanView(Context context) {
        this(context, null);
    }

    public CommonScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        ring = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float stroke = getWidth() / 40f;
                paint.setStrokeWidth(stroke);
                canvas.drawArc(stroke, stroke, getWidth() - stroke, getHeight() - stroke, 0, 270, false, paint);
            }
        };
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setIcon(Drawable icon, int width, int height) {
        iconView.setImageDrawable(icon);
        iconView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnimUtil.instance.spin(ring, 1500L, null, this);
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
