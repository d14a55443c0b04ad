/*
 * Template for dialogs whose content comes from a layout supplied by the subclass. The constructor
 * calls initDialog, which applies the touch-outside rule and inflates the layout into contentView
 * before the dialog is shown; onStart then hands off to onDialogStart. Because the abstract hooks
 * run from the superclass constructor, a subclass sees them called before its own fields are
 * initialised.
 */
package com.mireria.speedup.captain.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseDialog extends Dialog {

    private View contentView;

    protected BaseDialog(Context context) {
        super(context);

        initDialog(context);
    }

    protected final View getContentView() {
        return contentView;
    }

    protected abstract boolean shouldHandleBack();

    protected abstract boolean isCancelableOnTouch();

    protected abstract int getLayoutId();

    protected final void initDialog(Context context) {
        setCanceledOnTouchOutside(isCancelableOnTouch());

        inflateContent();
    }

    // Looks in the inflated content first, then falls back to the owner activity.
    @Override
    public <T extends View> T findViewById(int id) {
        View view = null;
        if (contentView != null) {
            view = contentView.findViewById(id);
        }
        if (view == null && getOwnerActivity() != null) {
            view = getOwnerActivity().findViewById(id);
        }
        //noinspection unchecked
        return (T) view;
    }

    protected final void inflateContent() {
        // Inflated with no parent, so the root element's layout params from the XML are not
        // resolved against a container.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);

        setContentView(contentView);

        if (getWindow() != null) {
            // A transparent decor background lets the layout's own background and shape show
            // instead of the default dialog frame.
            getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void onBackPressed() {
        // When the hook returns false, the back key is swallowed and the dialog stays open.
        if (shouldHandleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        onDialogStart();
    }

    protected abstract void onDialogStart();
}
