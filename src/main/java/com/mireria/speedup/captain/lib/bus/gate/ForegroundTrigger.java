package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.cache.SequenceStore;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.pay.billing.BillingManager;

public class ForegroundTrigger {
    private static OverlayHost window;
    private static OverlayHost panel;

    private static boolean checkAllowed() {
        BillingManager tool = BillingManager.instance;
        boolean token = tool.isAdFree();
        if (token) {
            return false;
        }

        boolean box = AdSwitches.sdkThreeEnabled;
        if (box) {
            return true;
        }

        boolean cycle = RuleState.isRuleAllowed();
        if (!cycle) {
            return false;
        }

        boolean active = FlagState.isRuleOn();
        if (!active) {
            SequenceStore.getInstance(AppInitializer.getApplication()).increment(StringUtil.decode(""));
            return false;
        }

        boolean allowed = FlagState.isPermissionGranted();
        if (!allowed) {
            SequenceStore.getInstance(AppInitializer.getApplication()).increment(StringUtil.decode(""));
            return false;
        }

        return true;
    }

    public static void triggerFirst(OverlayHost host) {
        boolean status;

        window = host;
        status = checkAllowed();
        if (status) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.FOREGROUND_FIRST);
            outputbuilder.setPayload(window);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchFirst(window);
        }
    }

    public static void triggerSecond(OverlayHost host) {
        boolean stage;

        panel = host;
        stage = checkAllowed();
        if (stage) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.FOREGROUND_SECOND);
            outputbuilder.setPayload(panel);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchSecond(panel);
        }
    }
}
