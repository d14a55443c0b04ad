package com.mireria.speedup.captain.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;

/**
 * Asks before deleting the selected large files: "DELETE" calls onConfirm and dismisses, "CANCEL"
 * or an outside tap only dismisses. Uses the delete/cancel layout of TipsDialog.
 */
public final class DeleteConfirmDialog extends BaseDialog implements View.OnClickListener {
    private final ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public DeleteConfirmDialog(Context context, ConfirmListener listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void onReady() {
        // 280 x 208 dp in the centre, as TipsDialog
        getDialogView().setLayoutParams(new FrameLayout.LayoutParams(DensityHelper.INSTANCE.dpToPx(getContext(), 280f),
                DensityHelper.INSTANCE.dpToPx(getContext(), 208f), Gravity.CENTER));
        findViewById(R.id.cancelTv).setOnClickListener(this);
        findViewById(R.id.deleteBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.deleteBtn) {
            listener.onConfirm();
        }
        dismiss();
    }
}
