package com.mireria.speedup.captain.activity.reminder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.dialog.RedirectDialog;
import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeActivity extends Activity implements DialogInterface.OnDismissListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(new Bundle());
        String dialogValue = getIntent().getStringExtra("value");
        if(dialogValue == null){
            Intrinsics.throwNpe();
            throw null;
        }
        RedirectDialog dialog = new RedirectDialog(this,dialogValue, NotificationHelper2.NotifyType.Charge);
        dialog.setOnDismissListener(this);
        dialog.show();
        AppPrefs.INSTANCE.recordFunTriggered(NotificationHelper2.NotifyType.Charge);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
