package com.mireria.speedup.captain.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.model.ReminderType;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ChargeReceiver extends BroadcastReceiver {
    public final static class ChargeRegistrar {
        private ChargeRegistrar() {
        }

        public final void register(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            DebugLog.Companion.log("CleanReceiver", "regist");
            ChargeReceiver receiver = new ChargeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(Integer.MAX_VALUE);
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            context.registerReceiver(receiver, filter);
            getReceivers().put(context.hashCode(), receiver);
        }

        public final void unregister(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            DebugLog.Companion.log("CleanReceiver", "unregist");
            try {
                BroadcastReceiver receiver = ChargeReceiver.getReceivers().get(context.hashCode());
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
            }
        }

    }

    public final static ChargeRegistrar registrar = new ChargeRegistrar();
    private final static HashMap<Integer, BroadcastReceiver> receivers = new HashMap<>();

    public static final HashMap<Integer, BroadcastReceiver> getReceivers() {
        return receivers;
    }

    private void showChargeNotice(Context context, Intent intent) {
        NotificationHelper2.INSTANCE.showNotification(context, "", NotificationHelper2.NotifyType.Charge, null);
    }

    @Override
    public void onReceive(Context p0, Intent p1) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        DebugLog.Companion.log("CleanReceiver", "onReceive, main?" + VApp.Companion.getInstance().isMainProcess());
        String action = p1.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.action.ACTION_POWER_CONNECTED":
                if (AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Charge)) {
                    showChargeNotice(p0, p1);
                }
        }
    }

}
