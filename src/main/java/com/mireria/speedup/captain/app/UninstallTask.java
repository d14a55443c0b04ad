package com.mireria.speedup.captain.app;

import android.content.Context;
import android.content.Intent;

import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

final class UninstallTask implements Runnable {
    final Intent intent;
    final Context context;

    @Override
    public final void run() {
        if (NotificationHelper2.INSTANCE.isForeground()) {
            return;
        }
        if(NotificationHelper2.INSTANCE.isLocked()) {
            return;
        }

        if (NotificationHelper2.INSTANCE.isEnabled()) {
            return;
        }
        String data = intent.getDataString();
        if(data == null){
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(data, "intent.dataString !!");

        String pkg = StringsKt.replace(data, "package:", "", false);
        NotificationHelper2.INSTANCE.showNotification(context, Random.Default.nextInt(10, 100)+"MB", NotificationHelper2.NotifyType.Uninstall, pkg);
    }

    UninstallTask(Intent intent,Context context) {
        this.intent=intent;
        this.context=context;
    }
}
