package com.mireria.speedup.captain.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UnInstallReceiver extends BroadcastReceiver {
    public final static class UninstallRegistrar {
        private UninstallRegistrar() {
        }

        public final void register(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            DebugLog.Companion.log("CleanReceiver","regist");
            UnInstallReceiver receiver = new UnInstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(Integer.MAX_VALUE);
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
            getReceivers().put(context.hashCode(), receiver);
        }

        public final void unregister(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            DebugLog.Companion.log("CleanReceiver","unregist");
            try {
                BroadcastReceiver receiver = UnInstallReceiver.getReceivers().get(context.hashCode());
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
            }
        }

    }

    public final static UninstallRegistrar registrar =new UninstallRegistrar();
    private final static HashMap<Integer,BroadcastReceiver> receivers = new HashMap<>();

    public static final HashMap<Integer, BroadcastReceiver> getReceivers() {
        return receivers;
    }


    private void postUninstallTask(Context context, Intent intent){
        ThreadUtils.runOnUiThreadDelayed(new UninstallTask(intent,context),0);
    }


    @Override
    public void onReceive(Context p0, Intent p1) {
        Intrinsics.checkParameterIsNotNull(p0,"p0");
        Intrinsics.checkParameterIsNotNull(p1,"p1");
        DebugLog.Companion.log("CleanReceiver","onReceive, main?"+VApp.Companion.getInstance().isMainProcess()
        );
        String action = p1.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.action.PACKAGE_REMOVED":
                if (!p1.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    postUninstallTask(p0, p1);
                }
        }
    }

}
