/*
 * Draws a dial of 60 tick marks around the view's centre and lights those covered by the current
 * progress. updateProgress stores a percentage and requests a redraw. onDraw rotates the canvas
 * six degrees per tick and draws every third tick longer, reaching nearer the rim. One shared
 * paint turns full white for lit ticks and is reset to a dimmer colour after each line.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mireria.speedup.captain.base.permission.DeviceUtils;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.common.NetworkTextHelper;
import com.mireria.speedup.captain.screenshot.ScreenshotUtils;

public final class RoundPointerView extends View {
    /**
     * Length of the ordinary ticks.
     */
    private final int mShortHeight;
    private final int mLongHeight;
    /**
     * Gap from the rim to the start of a long tick; short ticks start further in by the length
     * difference, so both kinds end at the same radius.
     */
    private final float mDistanceY;
    private final Paint mPointerPaint;
    private int mProgress;
    private int pointerFlag;

    public RoundPointerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mShortHeight = DensityHelper.instance.dpToPx(context, 7.0f);
        this.mLongHeight = DensityHelper.instance.dpToPx(context, 14.0f);
        this.mDistanceY = DensityHelper.instance.dpToPx(context, 6.0f);
        this.mPointerPaint = new Paint();
        this.mPointerPaint.setAntiAlias(true);
        this.mPointerPaint.setStyle(Paint.Style.FILL);
        this.mPointerPaint.setStrokeWidth(DensityHelper.instance.dpToPx(context, 1.5f));
        this.mPointerPaint.setColor(Color.parseColor("#33FFFFFF"));
        this.mPointerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Any int is stored; onDraw scales it over 60 ticks, so 50 lights 30, and values over 100
     * light all of them.
     */
    public final void updateProgress(int i) {
        new NetworkTextHelper().isVideoMime("wbgdbpseyxvbsm");
        this.mProgress = i;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = "jvynbbwunbelmy" + new ScreenshotUtils().readFileText("bmauvpe");
        // Ticks are numbered 1 to 60, and the loop returns after the 60th.
        int i = 1;
        while (true) {
            if (i <= 60) {
                String pointerLabel = "qdgkazkgvthfr" + new DeviceUtils().trimUrl("tkdufmuj");
                // pointers up to the current progress are drawn in full white
                if (i <= (int) ((this.mProgress / 100.0f) * 60)) {
                    this.mPointerPaint.setColor(Color.parseColor("#FFFFFF"));
                }
                // Tick numbers divisible by 3 are long, giving 20 long ticks.
                int remainder = i % 3;
                int lineHeight = remainder == 0 ? this.mLongHeight : this.mShortHeight;
                float distanceY = remainder == 0 ? this.mDistanceY : this.mDistanceY + (this.mLongHeight - this.mShortHeight);
                canvas.save();
                // Rotates by i*6 - 360 degrees about the centre; tick 15 turns -270 and sits at
                // three o'clock, and tick 60 turns 0 and sits at the top.
                canvas.rotate(-(360 - (i * 6)), getWidth() / 2, getHeight() / 2);
                // A vertical line at the centre x, starting distanceY inside a circle of radius
                // width/2; the dial's radius follows the width only.
                canvas.drawLine(getWidth() / 2, (getHeight() / 2) - ((getWidth() / 2) - distanceY), getWidth() / 2, ((getHeight() / 2) - ((getWidth() / 2) - distanceY)) + lineHeight, this.mPointerPaint);
                // Reset after each line so the next tick is dim unless it is lit.
                this.mPointerPaint.setColor(Color.parseColor("#33FFFFFF"));
                canvas.restore();
                if (i != 60) {
                    i++;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Same as updateProgress.
     */
    public final void setProgress(int i) {
        updateProgress(i);
    }

    /**
     * Builds an intent whose action is the bundle's string under the shown key, or a fixed
     * fallback when that is missing or empty; the bundle must be non-null.
     */
    public final Intent buildActionIntent(Bundle bundle, Context context) {
        new MiscTextUtils().constrain(126.0f, 64.0f, 35.0f);
        String string = bundle.getString("lfxvlffqc");
        if (TextUtils.isEmpty(string)) {
            string = "txf";
        }
        Intent intent = new Intent();
        intent.setAction(string);
        return intent;
    }
}
