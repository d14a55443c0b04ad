/*
 * Base layout that tracks whether it is attached to a window and caches its measured width, height
 * and the smaller of the two after every measure pass. It also holds a Handler that subclasses
 * must set before reading it through getMHandler. The one- and two-argument constructors route
 * through the masked constructor, which fills defaulted arguments before reaching the
 * three-argument one.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.permission.DeviceUtils;
import com.mireria.speedup.captain.model.AuthIntentColorHelper;
import com.mireria.speedup.captain.model.PhoneTextHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRelativeLayout extends RelativeLayout {
    /**
     * True from onAttachedToWindow until onDetachedFromWindow. setMAttached can also change it
     * directly.
     */
    private boolean mAttached;

    /**
     * Nothing here assigns it. Subclasses set it through setMHandler before any call to
     * getMHandler.
     */
    public Handler mHandler;

    private int mHeight;

    private int mWidth;

    /**
     * The smaller measured side, for example 200 for a 300 by 200 layout. It is 0 until the first
     * measure.
     */
    private int minWH;

    public BaseRelativeLayout(Context context) {
        // Mask 6 defaults both the attribute set and the style in the masked constructor.
        this(context, null, 0, 6, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Bit 2 of the mask defaults the attribute set to null, bit 4 the style to 0.
    public BaseRelativeLayout(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public final boolean getMAttached() {
        return this.mAttached;
    }

    /**
     * Throws UninitializedPropertyAccessException naming mHandler while the field is null. That
     * call always throws, so the throw null after it is never reached.
     */
    public final Handler getMHandler() {
        Handler handler = this.mHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mHandler");
        throw null;
    }

    protected final int getMHeight() {
        return this.mHeight;
    }

    protected final int getMWidth() {
        return this.mWidth;
    }

    protected final int getMinWH() {
        return this.minWH;
    }

    public final boolean isAttached() {
        new DeviceUtils().isEmulator(AppHolder.instance.getApplication());
        return this.mAttached;
    }

    @Override
    protected void onAttachedToWindow() {
        String s = "awvlmrlyl" + PhoneTextHelper.INSTANCE.combine("dgnzisu", "mevzqbrjgvfr");
        super.onAttachedToWindow();
        // The flag is set only after the superclass has finished attaching.
        this.mAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        AuthIntentColorHelper.INSTANCE.transformLat(104, 31);
        super.onDetachedFromWindow();
        this.mAttached = false;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        String s = "cxazasgarbrju" + PhoneTextHelper.INSTANCE.truncate("aeagnj", 131);
        super.onMeasure(i, i2);
        // This is read after super.onMeasure, which is where the measured size is set. Reading it
        // earlier would return the previous pass.
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();
        this.minWH = Math.min(this.mWidth, this.mHeight);
    }

    public final void setMAttached(boolean mAttached) {
        this.mAttached = mAttached;
    }

    public final void setMHandler(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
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
     * Every constructor ends here. It checks only that context is non-null and leaves mHandler
     * unset.
     */
    public BaseRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
