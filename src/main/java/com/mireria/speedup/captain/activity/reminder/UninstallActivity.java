package com.mireria.speedup.captain.activity.reminder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.dialog.RedirectDialog;
import com.mireria.speedup.captain.helper.CleanHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UninstallActivity extends Activity implements DialogInterface.OnDismissListener {

    private RedirectDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(new Bundle());
        String dialogValue = getIntent().getStringExtra("value");
        if (dialogValue == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String pkg = getIntent().getStringExtra("pkg");
        if (pkg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The value is a size string ending in "MB"
        String value = StringsKt.replace(dialogValue, "MB", "", false);
        long isize = (long) (Float.parseFloat(value) * 1024 * 1024);
        CleanHelper.INSTANCE.createFakeInfo(isize, pkg);
        dialogValue = getIntent().getStringExtra("value");
        if (dialogValue == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dialog = new RedirectDialog(this, dialogValue, NotificationHelper2.NotifyType.Uninstall);
        dialog.setOnDismissListener(this);
        dialog.show();
        AppPrefs.INSTANCE.recordFunTriggered(NotificationHelper2.NotifyType.Uninstall);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
