/*
 * Base view that reads six styled attributes from the baseView styleable into fields that
 * subclasses use through protected getters and setters. It also tracks window attachment and
 * caches its measured size. Each constructor calls initView, which stores the context and then
 * reads the attributes. When no attribute set is given, the colour and size defaults in getAttrs
 * are never applied, and every bv field stays 0. Unlike BaseRelativeLayout, getMHandler here
 * returns the field as it is, possibly null. getMContext throws only if initView has not run,
 * which cannot happen after any constructor.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.helper.NumberUtils;
import com.mireria.speedup.captain.helper.TextAndColorUtils;
import com.mireria.speedup.captain.service.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseView extends View {
    /**
     * This and the next five fields come only from getAttrs or their setters. They stay 0, or 0f
     * for the text size, when the view is built without an attribute set.
     */
    private int bv_angle;

    private int bv_bg_color;

    private int bv_color;

    private int bv_progress;

    private int bv_text_color;

    private float bv_text_size;

    private boolean mAttached;

    protected Context mContext;

    /**
     * Never set by this class, so it stays null unless a subclass calls setMHandler.
     */
    private Handler mHandler;

    private int mHeight;

    private int mWidth;

    private int minWH;

    /**
     * Attributes are read by fixed position: 0 angle, 1 background colour, 2 colour, 3 progress, 4
     * text colour and 5 text size. These positions must match the generated R.styleable.baseView
     * index order. A null attribute set skips all reads and keeps the fields at zero.
     */
    private final void getAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.baseView);
            Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr… , R.styleable.baseView)");
            this.bv_color = typedArray.getColor(2, Color.parseColor("#fc7272"));
            this.bv_text_color = typedArray.getColor(4, Color.parseColor("#fc7272"));
            this.bv_bg_color = typedArray.getColor(1, Color.parseColor("#dddddd"));
            // getDimension converts the XML value to pixels, but the 16.0f fallback is returned as
            // it is, already treated as pixels.
            this.bv_text_size = typedArray.getDimension(5, 16.0f);
            this.bv_angle = typedArray.getInteger(0, 0);
            this.bv_progress = typedArray.getInteger(3, 0);
            // The TypedArray goes back to the pool here and must not be read afterwards, so every
            // value is copied into a field first.
            typedArray.recycle();
        }
    }

    protected final void d(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        new IntentBuilder().buildDialIntent("yyycgrc");
    }

    protected final int getBv_angle() {
        return this.bv_angle;
    }

    protected final int getBv_bg_color() {
        return this.bv_bg_color;
    }

    protected final int getBv_color() {
        return this.bv_color;
    }

    protected final int getBv_progress() {
        return this.bv_progress;
    }

    protected final int getBv_text_color() {
        return this.bv_text_color;
    }

    protected final float getBv_text_size() {
        return this.bv_text_size;
    }

    protected final boolean getMAttached() {
        return this.mAttached;
    }

    /**
     * Throws UninitializedPropertyAccessException while mContext is unset. Every constructor runs
     * initView, so this happens only if a subclass reads it before construction finishes.
     */
    protected final Context getMContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * May return null, because this class never assigns the handler.
     */
    protected final Handler getMHandler() {
        return this.mHandler;
    }

    protected final int getMHeight() {
        return this.mHeight;
    }

    protected final int getMWidth() {
        return this.mWidth;
    }

    /**
     * The smaller of the last measured width and height, for example 120 for a 120 by 400 view. It
     * is 0 before the first measure.
     */
    protected final int getMinWH() {
        return this.minWH;
    }

    protected final void initView(Context context, AttributeSet attributeSet, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        NumberUtils.instance.isPackageEnabled(AppHolder.instance.getApplication(), "sblsheskdbs");
        // Stored before getAttrs so that the context is already available to subclasses by the
        // time attributes are read.
        this.mContext = context;
        getAttrs(context, attributeSet);
    }

    @Override
    protected void onAttachedToWindow() {
        String s = "srqvuaydntnbd" + new IntentBuilder().urlDecode("dvgrgnjlmqe", "ctwqwrm");
        super.onAttachedToWindow();
        this.mAttached = true;
        d("  onAttachedToWindow ");
    }

    @Override
    protected void onDetachedFromWindow() {
        TextAndColorUtils.instance.roundDecimal(159, 6);
        super.onDetachedFromWindow();
        this.mAttached = false;
        d("  onDetachedFromWindow ");
    }

    @Override
    protected void onMeasure(int i, int i2) {
        TextAndColorUtils.instance.storeAndCheckAlnum("kdtbnzksbbqr");
        super.onMeasure(i, i2);
        // The sizes are cached after super.onMeasure so they reflect the current pass.
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();
        this.minWH = Math.min(this.mWidth, this.mHeight);
    }

    protected final void setBv_angle(int i) {
        this.bv_angle = i;
    }

    protected final void setBv_bg_color(int i) {
        this.bv_bg_color = i;
    }

    protected final void setBv_color(int i) {
        this.bv_color = i;
    }

    protected final void setBv_progress(int i) {
        this.bv_progress = i;
    }

    protected final void setBv_text_color(int i) {
        this.bv_text_color = i;
    }

    protected final void setBv_text_size(float bv_text_size) {
        this.bv_text_size = bv_text_size;
    }

    protected final void setMAttached(boolean mAttached) {
        this.mAttached = mAttached;
    }

    protected final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    protected final void setMHandler(Handler handler) {
        this.mHandler = handler;
    }

    protected final void setMHeight(int i) {
        this.mHeight = i;
    }

    protected final void setMWidth(int i) {
        this.mWidth = i;
    }

    protected final void setMinWH(int i) {
        this.minWH = i;
    }

    /**
     * Without an attribute set, initView skips all attribute reads, so colours, text size, angle
     * and progress are all 0.
     */
    public BaseView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context, null, 0);
    }

    public BaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context, attributeSet, 0);
    }

    public BaseView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context, attributeSet, i);
    }
}
