/*
 * Renders a 36dp circular progress ring that can also be drawn into a bitmap. A stroked full
 * circle forms the track, and a second paint draws an arc from the bottom, growing clockwise by
 * the set percentage. setImportant switches the arc between two fixed colours, and both setters
 * request a redraw through postInvalidate, so they may be called off the main thread.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mireria.speedup.captain.base.common.ui.DensityHelper;

public final class NotifiProgress extends View {
    private final Paint mBgPaint;
    private int mProgress;
    private final Paint mProgressPaint;
    /**
     * Side of the square ring area in pixels; drawing uses it instead of the view's measured size.
     */
    private float mWidth;
    /**
     * Stroke width for both paints; the ring is inset by half of it so the whole stroke stays
     * inside the square.
     */
    private final float mStrockWidth = DensityHelper.instance.dpToPx(2.0f);

    public NotifiProgress(Context context) {
        super(context);
        Paint bgPaint = new Paint();
        this.mBgPaint = bgPaint;
        Paint progressPaint = new Paint();
        this.mProgressPaint = progressPaint;
        this.mWidth = DensityHelper.instance.dpToPx(36.0f);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(this.mStrockWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(Color.parseColor("#9498F7"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(this.mStrockWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Draws into a new mWidth-square bitmap; onDraw depends only on fields, so this works before
     * layout.
     */
    public final Bitmap getBitmap() {
        Bitmap createBitmap = Bitmap.createBitmap((int) this.mWidth, (int) this.mWidth, Bitmap.Config.ARGB_8888);
        draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float divisor = 2;
        // With mWidth 108 and stroke 6, the track is centred at 54,54 with radius 51, so its outer
        // edge touches the bounds.
        canvas.drawCircle(this.mWidth / divisor, this.mWidth / divisor, (this.mWidth / divisor) - (this.mStrockWidth / divisor), this.mBgPaint);
        // Sweeps from 90 degrees, the bottom, clockwise by progress/100 of a full turn, so 25
        // gives 90 degrees; progress is not clamped here.
        canvas.drawArc(new RectF((this.mStrockWidth / divisor) + 0.0f, (this.mStrockWidth / divisor) + 0.0f, this.mWidth - (this.mStrockWidth / divisor), this.mWidth - (this.mStrockWidth / divisor)), 90.0f, (this.mProgress / 100.0f) * 360.0f, false, this.mProgressPaint);
    }

    public final void setCurProgress(int i) {
        this.mProgress = i;
        postInvalidate();
    }

    public final void setImportant(boolean z) {
        if (z) {
            this.mProgressPaint.setColor(Color.parseColor("#FF6670"));
        } else {
            this.mProgressPaint.setColor(Color.parseColor("#FFFFFF"));
        }
        postInvalidate();
    }

    /**
     * Same paint setup as the one-argument constructor.
     */
    public NotifiProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint bgPaint = new Paint();
        this.mBgPaint = bgPaint;
        Paint progressPaint = new Paint();
        this.mProgressPaint = progressPaint;
        this.mWidth = DensityHelper.instance.dpToPx(36.0f);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(this.mStrockWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(Color.parseColor("#9498F7"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(this.mStrockWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFFFF"));
    }
}
