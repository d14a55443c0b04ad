/*
 * Tracks screen on and off broadcasts to set the locked flag on NotificationHelper2 and to start
 * BootService on each change. ReceiverRegistrar, reached through the static registrar field,
 * creates a receiver and registers it with a context for both actions. It also stores that
 * receiver in a static map keyed by the context's hashCode. unregister removes the receiver by the
 * same key and unregisters it, so register has to come first for a context or unregister finds
 * nothing and does nothing.
 */
package com.mireria.speedup.captain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BootService;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.ServiceUtils;
import com.mireria.speedup.captain.helper.NotificationHelper2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/*
* 监听屏幕开关广播
* */
public final class ScreenStatusReceiver extends BroadcastReceiver {

    /**
     * Shared by every registrar call and holds one receiver per context hash. Registering twice
     * with the same context replaces the stored receiver, so unregister can then reach only the
     * newer one.
     */
    private static final HashMap<Integer, BroadcastReceiver> receivers = new HashMap();
    /**
     * Used as the log tag in onReceive.
     */
    private final String className;

    public static final HashMap getReceivers() {
        return receivers;
    }

    /**
     * Static entry point for registering and unregistering; the marker constructor only delegates
     * to the private one.
     */
    public static final ScreenStatusReceiver.ReceiverRegistrar registrar = new ScreenStatusReceiver.ReceiverRegistrar((DefaultConstructorMarker)null);

    public ScreenStatusReceiver() {
        String simpleName = ScreenStatusReceiver.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        this.className = simpleName;
    }

    private final void startServices(Context context) {
        AppPrefs.INSTANCE.init(context);
        ServiceUtils.startService(BootService.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        Intrinsics.checkParameterIsNotNull(context, "context");
        DebugLog.instance.log(this.className, "onReceive");
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        if (action != null) {
            // The action's hashCode picks a case first, and equals then confirms the action, since
            // different strings can share a hash.
            int hashCode = action.hashCode();
            switch(hashCode) {
                case -2128145023:
                    if (action.equals("android.intent.action.SCREEN_OFF")) {
                        // Screen off marks the notification helper locked, and screen on below
                        // clears it; both branches then start the services, so the service start
                        // runs on every screen change.
                        NotificationHelper2.INSTANCE.setLocked(true);
                        this.startServices(context);
                    }
                    break;
                case -1454123155:
                    if (action.equals("android.intent.action.SCREEN_ON")) {
                        NotificationHelper2.INSTANCE.setLocked(false);
                        this.startServices(context);
                    }
            }
        }

    }

    public static final class ReceiverRegistrar {
        private ReceiverRegistrar() {
        }

        public final void register(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ScreenStatusReceiver receiver = new ScreenStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            context.registerReceiver(receiver, filter);
            // The key is context.hashCode(), so unregister must get the same context, or one with
            // the same hash, to find this receiver.
            ScreenStatusReceiver.getReceivers().put(context.hashCode(), receiver);
        }

        public final void unregister(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            String msg = "unregist";
            DebugLog.instance.log("CleanReceiver", msg);

            try {
                // Removing before unregistering means a second unregister finds null and skips the
                // call; any exception thrown here is ignored.
                BroadcastReceiver receiver = (BroadcastReceiver) ScreenStatusReceiver.getReceivers().remove(context.hashCode());
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                ;
            }

        }

        public ReceiverRegistrar(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
