package com.mireria.speedup.captain.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionReceiver extends BroadcastReceiver {
    public final static class ActionSender{

        private ActionSender(){}

        public final void send(Context context, String action, boolean b) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(action, "action");
            Intent local = new Intent(action);
            local.setComponent(new ComponentName(context.getPackageName(),ActionReceiver.class.getName()));
            local.putExtra("value",b);
            context.sendBroadcast(local);
        }
    }

    public final static ActionSender sender=new ActionSender();
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context,"context");
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            boolean value;
            switch (action) {
                case "action.freshnoti":
                    NotificationHelper.INSTANCE.show(context, null);
                    return;
                case "action.uninstall":
                    value=intent.getBooleanExtra("value",true);
                    NotificationHelper2.INSTANCE.setEnabled(value);
                    return;
                case "action.forground":
                    value =intent.getBooleanExtra("value",true);
                    NotificationHelper2.INSTANCE.setForeground(value);
            }
        }
    }
}
