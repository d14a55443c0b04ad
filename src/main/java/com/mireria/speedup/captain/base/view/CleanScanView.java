/*
 * Shows a scanning animation with a size readout: init inflates view_clean_scan into this layout,
 * spins the rotation image for 5000 ms and starts three 3000 ms scale-fade circles at 0, 1 s and 2
 * s through a main-looper handler. setJunk turns a byte count into a number and a unit through
 * SizeFormatter and writes them to two text views. pause, resume and stop pass this view to
 * AnimUtil to control those animations.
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
import com.mireria.speedup.captain.base.common.StringFormatter;
import com.mireria.speedup.captain.base.permission.AnimUtil;
import com.mireria.speedup.captain.base.permission.SizeFormatter;
import com.mireria.speedup.captain.service.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class CleanScanView extends BaseRelativeLayout {
    private TextView tv_vs_num;
    private TextView tv_vs_unit;

    /**
     * Every constructor calls init, so the animations start as soon as the view is built.
     */
    public CleanScanView(Context context) {
        super(context, null, 0, 6, null);
        init(context, null, 0);
    }


    public CleanScanView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public CleanScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        init(context, attrs, 0);
    }

    private final void init(Context context, AttributeSet attrs,
                            int defStyle) {

        setMHandler(new Handler(Looper.getMainLooper()));
        // attachToRoot true makes rootView this view, so the lookups below search its own
        // children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_clean_scan, this, true);
        final ImageView ivRotation = (ImageView) rootView.findViewById(R.id.iv_vs_rotation);
        AnimUtil.instance.spin(ivRotation, 5000l, null, this);



        final ImageView ivVhc1 = (ImageView) rootView.findViewById(R.id.iv_vhc_1);
        final ImageView ivVhc2 = (ImageView) rootView.findViewById(R.id.iv_vhc_2);
        final ImageView ivVhc3 = (ImageView) rootView.findViewById(R.id.iv_vhc_3);

        // the three circles start one second apart
        AnimUtil.instance.scaleFadeOut(ivVhc1, 3000L, true, null, this);
        getMHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc2, 3000L, true, null, CleanScanView.this);
            }
        }, 1000l);
        getMHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc3, 3000L, true, null, CleanScanView.this);
            }
        }, 2000l);

        // These lookups are unchecked; a missing view surfaces later in setJunk, where its catch
        // absorbs the failure.
        tv_vs_num = (TextView)rootView.findViewById(R.id.tv_vs_num);
        tv_vs_unit = (TextView)rootView.findViewById(R.id.tv_vs_unit);
    }


    public final void pause() {
        AnimUtil.instance.pauseAll(this);
    }

    public final void resume() {
        AnimUtil.instance.resumeAll(this);
    }

    public final void setJunk(long bytes) {
        new StringFormatter().formatCount(68);
        // Returns at once while the view is not attached, so a detached view keeps its old text.
        if (!isAttached()) {
            new IntentBuilder().buildMapIntent("mxdtydztdictwh", "hvyvcbmqi");
            return;
        }
        try {

            SizeFormatter sizeFormatter = SizeFormatter.INSTANCE;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // Element 0 is the number and element 1 the unit, both derived by SizeFormatter from
            // bytes and the context.
            String[] splitSizeParts = sizeFormatter.splitSizeParts(context, bytes);
            String formatNumericString = SizeFormatter.INSTANCE.formatNumericString(splitSizeParts[0]);
            TextView textView = tv_vs_num;
            if (textView==null){
                Intrinsics.throwNpe();
                throw null;
            }else{
                textView.setText(formatNumericString);
                TextView textView2 = tv_vs_unit;
                if (textView2 == null){
                    Intrinsics.throwNpe();
                    throw null;
                }else{
                    textView2.setText(splitSizeParts[1]);
                    return;
                }
            }

        } catch (Exception e) {

            // Any failure, such as a missing text view or fewer than two size parts, is swallowed
            // and the last shown values stay; if only the unit view is missing, the number still
            // updates.
            return;
        }
    }

    public final void stop() {
        AnimUtil.instance.stopAll(this);

    }
}
