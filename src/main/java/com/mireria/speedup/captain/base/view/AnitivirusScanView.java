/*
 * Builds an animated scan display: the scan layout is inflated into this view, and the pointer
 * view and progress text are kept for later updates. Three images get a staggered scale-and-fade
 * animation, with the later two posted on a main-looper Handler. Progress only moves forward, and
 * each accepted value is pushed to both the pointer view and the text. pause, resume and stop pass
 * this view to AnimUtil, the same object given as the last argument to every scaleFadeOut call.
 * init must set the handler before startZoomAnim, because getMHandler throws while it is unset.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.permission.AnimUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AnitivirusScanView extends BaseRelativeLayout {
    /**
     * Last accepted progress. It starts at 0 and never decreases, because setProgress ignores
     * values that are not larger.
     */
    private int mProgress;

    private RoundPointerView mPointerView;

    private TextView mProgressTextView;

    private void init(Context context, AttributeSet attributeSet, int i) {
        // This must come before startZoomAnim, which calls getMHandler. The main looper makes the
        // delayed runnables run on the UI thread.
        setMHandler(new Handler(Looper.getMainLooper()));
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // below search this view's new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ui_view_antivirus_scan, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…virus_scan , this , true)");
        this.mPointerView = (RoundPointerView) inflate.findViewById(R.id.pointer_view);
        this.mProgressTextView = (TextView) inflate.findViewById(R.id.tv_progress);
        startZoomAnim(inflate);
    }

    private void setTextScale() {
        TextView textView = this.mProgressTextView;
        // Once progress reaches 100 or more, the text drops to size 30 (scaled pixels for this
        // overload). It is never reset, because progress cannot go back below 100.
        if (textView != null && this.mProgress >= 100) {
            textView.setTextSize(30.0f);
        }
    }

    private void startZoomAnim(final View view) {
        View foundVhc1 = view.findViewById(R.id.iv_vhc_1);
        Intrinsics.checkNotNullExpressionValue(foundVhc1, "view.findViewById<ImageView>(R.id.iv_vhc_1)");
        final ImageView ivVhc1 = (ImageView) foundVhc1;
        View foundVhc2 = view.findViewById(R.id.iv_vhc_2);
        Intrinsics.checkNotNullExpressionValue(foundVhc2, "view.findViewById<ImageView>(R.id.iv_vhc_2)");
        final ImageView ivVhc2 = (ImageView) foundVhc2;
        View foundVhc3 = view.findViewById(R.id.iv_vhc_3);
        Intrinsics.checkNotNullExpressionValue(foundVhc3, "view.findViewById<ImageView>(R.id.iv_vhc_3)");
        final ImageView ivVhc3 = (ImageView) foundVhc3;
        // The three images start their zoom one second apart.
        AnimUtil.instance.scaleFadeOut(ivVhc1, 3000L, true, null, this);
        // The delays count from init. ivVhc2 runs from 1 s to 4 s and ivVhc3 from 2 s to 5 s, so
        // all three 3000 ms animations overlap between 2 s and 3 s.
        getMHandler().postDelayed(new Runnable() {
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc2, 3000L, true, null, AnitivirusScanView.this);
            }
        }, 1000L);
        getMHandler().postDelayed(new Runnable() {
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc3, 3000L, true, null, AnitivirusScanView.this);
            }
        }, 2000L);
    }

    public final int getProgress() {
        return this.mProgress;
    }

    public final void pause() {
        AnimUtil.instance.pauseAll(this);
    }

    public final void resume() {
        AnimUtil.instance.resumeAll(this);
    }

    /**
     * Only a strictly larger value is applied. For example, with current 40, setProgress(40) or
     * setProgress(30) changes nothing, while setProgress(55) stores 55 and updates the text scale,
     * the pointer and the label.
     */
    public final void setProgress(int i) {
        int current = this.mProgress;
        if (current < i) {
            this.mProgress = i;
            // This runs after the field is stored, so a call with exactly 100 already sees the new
            // value and shrinks the text.
            setTextScale();
            RoundPointerView roundPointerView = this.mPointerView;
            if (roundPointerView != null) {
                roundPointerView.setProgress(i);
            }
            TextView textView = this.mProgressTextView;
            if (textView != null) {
                textView.setText(String.valueOf(i));
            }
        }
    }

    public final void stop() {
        AnimUtil.instance.stopAll(this);
    }

    public AnitivirusScanView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked base constructor passes a null attribute set and
        // style 0.
        super(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
        init(context, null, 0);
    }

    public AnitivirusScanView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style to 0 and keeps the given attribute set.
        super(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        init(context, attributeSet, 0);
    }

    public AnitivirusScanView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        init(context, attributeSet, i);
    }
}
