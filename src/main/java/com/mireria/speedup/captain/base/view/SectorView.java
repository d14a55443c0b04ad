/*
 * Fills a quarter-circle wedge with a vertical gradient. The arc fits the view's bounds, running
 * clockwise from the top to the right side, and joins the centre to form a filled sector. The
 * gradient is set once in the constructor over the first 150dp and clamps to its end colour below
 * that.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.model.AppStringUtils;

public final class SectorView extends View {
    private final Paint mPaint;

    public SectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mPaint = new Paint();
        this.mPaint.setStyle(Paint.Style.FILL);
        Paint paint = this.mPaint;
        int[] colors = {16514043, (int) 2284710399L};
        DensityHelper densityHelper = DensityHelper.instance;
        Context viewContext = getContext();
        // The gradient height is fixed in dp rather than sized to the view, so a view taller than
        // 150dp has a flat-coloured lower part.
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, densityHelper.dpToPx(viewContext, 150.0f), colors, (float[]) null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppStringUtils.INSTANCE.getApplicationVersionCode(AppHolder.instance.getApplication());
        // The oval is the whole view, so a view that is not square gives an elliptical sector.
        RectF rectF = new RectF();
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.right = getWidth();
        rectF.bottom = getHeight();
        canvas.drawArc(rectF, -90.0f, 90.0f, true, this.mPaint);
    }
}
