/*
 * Shows a permission prompt built from a PermissionGuide.PermissionType. The title is the type's
 * label. The tip is the type's own tip text or, when that is empty, a fixed sentence whose bold,
 * tappable label opens a related screen. The OK button passes the host activity, 2 and the type to
 * PermissionGuide.requestPermission and then dismisses. The close button dismisses and then calls
 * CloseCallback.onClose. Back press and outside touches are both disabled, so only these controls
 * or the tip link close the dialog. The tip link does not call onClose.
 */
package com.mireria.speedup.captain.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.activity.notification.NotificationManagerMainActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.permission.PermissionGuide;

import kotlin.jvm.internal.Intrinsics;

public final class PromptDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Used both for the permission request and as the context that starts the screen a tip link
     * names.
     */
    private final AppCompatActivity activity;
    private final CloseCallback callBack;
    private final PermissionGuide.PermissionType type;

    public interface CloseCallback {
        void onClose();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return false;
    }

    public PromptDialog(AppCompatActivity appCompatActivity, PermissionGuide.PermissionType permissionType, CloseCallback closeCallback) {
        super(appCompatActivity, 0);
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(permissionType, "type");
        Intrinsics.checkParameterIsNotNull(closeCallback, "callBack");
        this.activity = appCompatActivity;
        this.type = permissionType;
        this.callBack = closeCallback;
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompts;
    }

    /**
     * Base setup runs first so the layout exists before onReady looks up its views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onReady();
    }

    /**
     * The WRAP_CONTENT params are overwritten at once with a fixed 280x276 dp size, centered; when
     * there is no dialog view nothing is applied.
     */
    private final void setupLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "getContext()");
        layoutParams.width = densityHelper.dpToPx(context, 280.0f);
        DensityHelper densityHelper2 = DensityHelper.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
        layoutParams.height = densityHelper2.dpToPx(context2, 276.0f);
        layoutParams.gravity = Gravity.CENTER;
        View dialogView = getDialogView();
        if (dialogView != null) {
            dialogView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onReady() {
        setupLayout();
        findViewById(R.id.closeBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);
        setupTexts();
    }

    /**
     * Buttons are matched by comparing the clicked view with the view found by id. OK requests the
     * permission before dismissing. Close dismisses before calling onClose, so the callback runs
     * while the dialog is already going away.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (Intrinsics.areEqual(view, (TextView) findViewById(R.id.okBtn))) {
            PermissionGuide.INSTANCE.requestPermission(this.activity, 2, this.type);
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(R.id.closeBtn))) {
            dismiss();
            this.callBack.onClose();
        }
    }

    /**
     * A non-empty tip from the type is shown and the method returns early; only a null or empty
     * tip falls through to the built-in texts.
     */
    private final void setupTexts() {
        TextView textView = (TextView) findViewById(R.id.titleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "titleTv");
        textView.setText(this.type.getLabel());
        String tip = this.type.getTip();
        if (!TextUtils.isEmpty(tip)) {
            TextView textView2 = (TextView) findViewById(R.id.tipsTv);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tipsTv");
            textView2.setText(tip);
            return;
        }
        showTypeTips();
    }

    /**
     * Only Storate, UsageAccess and NotifiAccess get a built-in tip, each linking to its own
     * screen; for any other type tipsTv keeps the text the layout gives it.
     */
    private final void showTypeTips() {
        PermissionGuide.PermissionType permissionType = this.type;
        if (permissionType == PermissionGuide.PermissionType.Storate) {
            PromptDialog promptDialog = this;
            TextView textView = (TextView) findViewById(R.id.tipsTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tipsTv");
            promptDialog.setClickableTip(textView, "You have too many unnecessary files on you device.", " [ Clean ] ", "can help you clear them!", JunkMainActivity.class);
        } else if (permissionType == PermissionGuide.PermissionType.UsageAccess) {
            PromptDialog promptDialog2 = this;
            TextView textView2 = (TextView) findViewById(R.id.tipsTv);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tipsTv");
            promptDialog2.setClickableTip(textView2, "You device is running slowly.", " [Boost] ", "can help you free up RAM!", BoostMainActivity.class);
        } else if (permissionType == PermissionGuide.PermissionType.NotifiAccess) {
            PromptDialog promptDialog3 = this;
            TextView textView3 = (TextView) findViewById(R.id.tipsTv);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tipsTv");
            promptDialog3.setClickableTip(textView3, "Too much message on your notification panel.", " [Notification Cleaner] ", "can help you clean them in one tap!", NotificationManagerMainActivity.class);
        }
    }

    /**
     * Joins prefix, label and suffix, and styles only the label range [prefix.length,
     * prefix.length + label.length). For the UsageAccess text that range is 29 to 38, since the
     * prefix has 29 characters and " [Boost] " has 9. The label range gets a click span, a #3E4293
     * color span and bold.
     */
    private final void setClickableTip(TextView textView, String prefix, String label, String suffix, Class<? extends Activity> target) {
        SpannableString spannableString = new SpannableString(prefix + label + suffix);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3E4293"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int length = prefix.length() + label.length();
        // The label part opens the target screen when tapped
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkParameterIsNotNull(view, "p0");
                Activity activity = PromptDialog.this.getActivity();
                // The screen is started from the host activity, so no new-task flag is needed; the
                // dialog is then dismissed without calling onClose.
                activity.startActivity(new Intent(PromptDialog.this.getActivity(), target));
                PromptDialog.this.dismiss();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkParameterIsNotNull(textPaint, "ds");
                super.updateDrawState(textPaint);
                // Paints the label in the paint's link color and drops the underline a
                // ClickableSpan draws by default.
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }
        }, prefix.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, prefix.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, prefix.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
