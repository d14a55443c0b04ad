/*
 * Shows a fixed-size 280x208 dp dialog with a title, a tip text and an action button, all filled
 * in by setContent. The cancel button only dismisses. The action button calls
 * TipsListener.onAction and then dismisses. Back press is off, and an outside touch cancels the
 * dialog without calling onAction.
 */
package com.mireria.speedup.captain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.StringMathUtils;
import com.mireria.speedup.captain.common.MiscUtil;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TipsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set once in the constructor; it is called once per tap on deleteBtn, before the dialog is
     * dismissed.
     */
    private final TipsListener listener;

    public interface TipsListener {
        void onAction();
    }

    @Override
    protected boolean isBackPressEnabled() {
        new StringMathUtils().squaredSine(140);
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    public TipsDialog(Context context, TipsListener tipsListener) {
        super(context, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(tipsListener, "mActionListener");
        this.listener = tipsListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String s = "fedpryud" + new StringMathUtils().charAtIndex("vivcjxoavhgujyyz", 252);
        // super.onCreate must run before onReady, which looks views up by id.
        super.onCreate(bundle);
        onReady();
    }

    private final void setupLayout() {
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
        findViewById(R.id.cancelTv).setOnClickListener(this);
        findViewById(R.id.deleteBtn).setOnClickListener(this);
    }

    /**
     * Looks views up by id, so call it only after onCreate has put the layout in place, for
     * example after show(). The title is parsed as HTML, while the tips and the action label are
     * set as plain text. Returns this for chaining.
     */
    public final TipsDialog setContent(String title, String tips, String actionString) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(tips, "tips");
        Intrinsics.checkParameterIsNotNull(actionString, "actionString");
        TextView textView = (TextView) findViewById(R.id.titleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "titleTv");
        textView.setText(Html.fromHtml(title));
        TextView textView2 = (TextView) findViewById(R.id.tipsTv);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tipsTv");
        textView2.setText(tips);
        TextView textView3 = (TextView) findViewById(R.id.deleteBtn);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "deleteBtn");
        textView3.setText(actionString);
        return this;
    }

    /**
     * Only cancelTv and deleteBtn react. onAction runs before dismiss(), while the dialog is still
     * showing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        MiscUtil.INSTANCE.isProcessRunning(AppHolder.getContext(), "cgasbrbop");
        int id = view.getId();
        if (id == R.id.cancelTv) {
            dismiss();
        } else if (id == R.id.deleteBtn) {
            this.listener.onAction();
            dismiss();
        }
    }
}
