/*
 * Shows a reminder dialog for a NotificationHelper2.NotifyType and a value string. The tips text
 * is the type's message for that value, parsed as HTML, and the action button shows the type's
 * label. The action button dismisses the dialog and then starts the matching screen; the close
 * button only dismisses. Back press is off and an outside touch cancels.
 */
package com.mireria.speedup.captain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectDialog extends BaseDialog {
    private final NotificationHelper2.NotifyType type;
    /**
     * Passed into the type's message and, as the "value" extra, to the started screen.
     */
    private final String value;

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    public RedirectDialog(Context context, String str, NotificationHelper2.NotifyType notifyType) {
        super(context, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "value");
        Intrinsics.checkParameterIsNotNull(notifyType, "type");
        this.value = str;
        this.type = notifyType;
    }

    /**
     * Uninstall opens JunkMainActivity and Charge opens BatteryOptMainActivity; any other type
     * builds no Intent and nothing starts. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * context that is not an activity. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
     * existing instance of the target in its task.
     */
    private final void openTarget() {
        Intent intent;
        NotificationHelper2.NotifyType notifyType = this.type;
        if (notifyType == NotificationHelper2.NotifyType.Uninstall) {
            intent = new Intent(getContext(), JunkMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("value", this.value);
        } else if (notifyType == NotificationHelper2.NotifyType.Charge) {
            intent = new Intent(getContext(), BatteryOptMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("value", this.value);
        } else {
            intent = null;
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reminder;
    }

    /**
     * super.onCreate runs first so the layout exists before onReady looks views up.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onReady();
    }

    private final void setupLayout() {
        // MATCH_PARENT is replaced at once by a fixed 280x252 dp size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "getContext()");
        layoutParams.width = densityHelper.dpToPx(context, 280.0f);
        DensityHelper densityHelper2 = DensityHelper.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
        layoutParams.height = densityHelper2.dpToPx(context2, 252.0f);
        layoutParams.gravity = Gravity.CENTER;
        View dialogView = getDialogView();
        if (dialogView != null) {
            dialogView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onReady() {
        setupLayout();
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RedirectDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.actionBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing first is possible because openTarget needs only getContext() and the
                // stored fields, not the dialog's views.
                RedirectDialog.this.dismiss();
                RedirectDialog.this.openTarget();
            }
        });
        TextView textView = (TextView) findViewById(R.id.actionBtn);
        Intrinsics.checkExpressionValueIsNotNull(textView, "actionBtn");
        textView.setText(this.type.getLabel());
        TextView textView2 = (TextView) findViewById(R.id.tipsTv);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tipsTv");
        // Html.fromHtml renders any markup in the message instead of showing it as literal tags.
        textView2.setText(Html.fromHtml(this.type.getMessage(this.value)));
    }
}
