package com.mireria.speedup.captain.app;

import android.content.Context;
import android.content.Intent;

import com.mireria.speedup.captain.helper.NotificationHelper2;

import e.p.c.Intrinsics;
import e.q.Random;
import e.u.StringsKt;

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
            Intrinsics.l();
            throw null;
        }
        Intrinsics.b(data, "intent.dataString !!");

        String pkg = StringsKt.h(data, "package:", "", false, 4, null);
        NotificationHelper2.INSTANCE.showNotification(context, Random.Default.d(10, 100)+"MB", NotificationHelper2.NotifyType.Uninstall, pkg);
    }

    UninstallTask(Intent intent,Context context) {
        this.intent=intent;
        this.context=context;
    }
}
