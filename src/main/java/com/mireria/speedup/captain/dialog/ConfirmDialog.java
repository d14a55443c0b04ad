/*
 * Shows a fixed-size confirmation dialog. The close control calls ConfirmListener.onCancel and the
 * confirm button calls onConfirm, each followed by dismiss(). It tells BaseDialog that back press
 * is off and that an outside touch cancels. Closing by an outside touch goes through neither
 * button, so the listener is not told. onCreate runs the base setup and then onReady, which sizes
 * the view and wires both click targets.
 */
package com.mireria.speedup.captain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set once in the constructor and checked non-null; each button tap produces exactly one call
     * on it.
     */
    private final ConfirmListener mActionListener;

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    public ConfirmDialog(Context context, ConfirmListener confirmListener) {
        super(context, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(confirmListener, "mActionListener");
        this.mActionListener = confirmListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    /**
     * super.onCreate must come first, because onReady looks views up by id and needs the layout
     * already in place.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onReady();
    }

    private final void setupLayout() {
        // WRAP_CONTENT is replaced by a fixed 280x208 dp size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "getContext()");
        layoutParams.width = densityHelper.dpToPx(context, 280.0f);
        DensityHelper densityHelper2 = DensityHelper.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
        layoutParams.height = densityHelper2.dpToPx(context2, 208.0f);
        layoutParams.gravity = Gravity.CENTER;
        View dialogView = getDialogView();
        if (dialogView != null) {
            dialogView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onReady() {
        setupLayout();
        findViewById(R.id.closeTv).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);
    }

    /**
     * The listener is called before dismiss(); taps on any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        int id = view.getId();
        if (id == R.id.closeTv) {
            this.mActionListener.onCancel();
            dismiss();
        } else if (id == R.id.confirmBtn) {
            this.mActionListener.onConfirm();
            dismiss();
        }
    }
}
