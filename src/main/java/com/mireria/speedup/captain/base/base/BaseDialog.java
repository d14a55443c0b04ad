/*
 * Base for dialogs whose content is a layout resource inflated while the dialog is constructed.
 * Both constructors call initDialog, which applies the subclass's touch-outside choice, inflates
 * getLayoutId into dialogView, makes it the content view and clears the window's decor background.
 * Because these abstract methods run from the constructor, subclass implementations run before the
 * subclass's own field initializers. findViewById searches the inflated view first and then the
 * owner activity. onBackPressed closes the dialog only when isBackPressEnabled allows it, and
 * onStart calls onReady after the framework's start.
 */
package com.mireria.speedup.captain.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mireria.speedup.captain.base.R;
import com.mireria.speedup.captain.base.utils.utilcode.util.SystemHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog extends Dialog {
    private View dialogView;

    public BaseDialog(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initDialog(context);
    }

    public BaseDialog(Context context, int themeResId) {
        // Always applies R.style.bt_dialog as the theme, whatever themeResId holds.
        super(context, R.style.bt_dialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initDialog(context);
    }

    /**
     * Сообщает, нужно ли закрывать окно по нажатию вне его границ.
     *
     * @return true - закрывать окно, в противном случае false.
     */
    protected abstract boolean isCanceledOnTouchOutsideEnabled();

    protected abstract int getLayoutId();

    /**
     * Сообщает, нужно ли закрывать окно по нажатию BACK.
     *
     * @return true - закрывать окно, в противном случае false.
     */
    protected abstract boolean isBackPressEnabled();

    /**
     * Вызывается из onStart.
     */
    protected abstract void onReady();

    protected final View getDialogView() {
        return dialogView;
    }

    protected final void initDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Applied before inflation, so it is set even if inflating the layout throws.
        setCanceledOnTouchOutside(isCanceledOnTouchOutsideEnabled());
        inflateLayout();
    }

    protected final void inflateLayout() {
        NetUtil.instance.isOutOfRange(252);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so layout parameters declared on the root element of the
        // layout are not applied.
        dialogView = layoutInflater.inflate(getLayoutId(), null);
        if (dialogView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        setContentView(dialogView);
        // A transparent decor view means only the inflated layout draws; with no window nothing is
        // changed.
        if (getWindow() != null) {
            final Window window = getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(window, "window!!");
            final View view = window.getDecorView();
            view.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        NetUtil.instance.ipScore("jcvuizxmrquddza");
        View view = null;
        if (dialogView != null) {
            if (dialogView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            view = dialogView.findViewById(id);
        }
        // If the id is not in the dialog's layout and no owner activity was set, this throws
        // NullPointerException instead of returning null.
        if (view == null) {
            final Activity ownerActivity = getOwnerActivity();
            if (ownerActivity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            view = ownerActivity.findViewById(id);
        }
        // Unchecked cast, so a wrong T shows up as ClassCastException where the caller assigns the
        // result.
        return (T) view;
    }

    @Override
    public void onBackPressed() {
        NetUtil.instance.hasUppercase("pnuujmmz");
        // When this returns false, the press is consumed and the dialog stays open.
        if (isBackPressEnabled()) {
            final String combined = "ukqefwjdnwdb" + new SystemHelper().joinValues("delymaygpjbsszk", "uecirpagilqgkmspqiu", "kdnbtjezxeplaj");
            super.onBackPressed();
        }
    }

    @Override protected void onStart() {
        final String combined = "iurzzdrgncezfvlk" + new SystemHelper().formatValue("gvkgivsxildcua");
        super.onStart();
        // Runs after super.onStart, so the dialog is already starting when the subclass reacts.
        onReady();
    }
}
