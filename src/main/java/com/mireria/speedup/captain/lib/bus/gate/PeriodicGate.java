package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.ads2.AdSwitches;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.cache.CacheManager;
import com.mireria.speedup.captain.cache.SequenceStore;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.pay.billing.BillingManager;

public class PeriodicGate {
    private static OverlayHost window;
    private static OverlayHost panel;
    private static long stat;
    private static long lastRun;
    private static long threshold;
    private static OverlayPresenter presenter;
    private static boolean wrapped;

    public static void markPeriodDone(OverlayPresenter value) {
        presenter = value;

        if (presenter.isEnabled()) {
            CacheManager writer = CacheManager.getInstance(AppInitializer.getApplication());
            writer.refresh();
        }
    }

    private static boolean checkAllowed(boolean wrapped) {
        BillingManager tool = BillingManager.instance;
        boolean token = tool.isAdFree();
        if (token) {
            return false;
        }

        PeriodicGate.wrapped = wrapped;

        boolean box = AdSwitches.sdkThreeEnabled;
        if (box) {
            return true;
        }

        SequenceStore counter = SequenceStore.getInstance(AppInitializer.getApplication());
        String extras = StringUtil.decode("");
        counter.increment(extras);

        boolean cycle = RuleState.isPeriodAllowed();
        if (!cycle) {
            counter = SequenceStore.getInstance(AppInitializer.getApplication());
            extras = StringUtil.decode("");
            counter.increment(extras);
            return false;
        }

        boolean active = FlagState.isPeriodOn();
        if (!active) {
            counter = SequenceStore.getInstance(AppInitializer.getApplication());
            extras = StringUtil.decode("");
            counter.increment(extras);
            return false;
        }

        boolean allowed = FlagState.isPermissionGranted();
        if (!allowed) {
            counter = SequenceStore.getInstance(AppInitializer.getApplication());
            extras = StringUtil.decode("");
            counter.increment(extras);
            return false;

        }

        if (PeriodicGate.wrapped) {
            long value = System.currentTimeMillis();
            stat = value;

            value = TimeSource.getWindowLimit();
            lastRun = value;

            value = RuleState.getWindowEnd();
            threshold = value;

            StringBuilder note = new StringBuilder();
            note.append(StringUtil.decode(""));
            note.append(threshold);
            note.append(StringUtil.decode(""));
            note.append(lastRun);
            String noteString = note.toString();
            DebugLog.logVerbose(noteString);

            long lastRunTime = lastRun;
            // the interval is in seconds; a recorded run inside it blocks this one
            boolean exceedsLimit = lastRunTime > 0L;
            if (exceedsLimit) {
                exceedsLimit = lastRunTime + threshold * 1000L > stat;
            }
            if (exceedsLimit) {
                counter = SequenceStore.getInstance(AppInitializer.getApplication());
                extras = StringUtil.decode("");
                counter.increment(extras);

                StringBuilder messageBuilder = new StringBuilder();
                String condition = StringUtil.decode("");
                messageBuilder.append(condition);
                messageBuilder.append(threshold);
                String logMessage = messageBuilder.toString();
                DebugLog.logVerbose(logMessage);

                return false;
            }
        }

        counter = SequenceStore.getInstance(AppInitializer.getApplication());
        extras = StringUtil.decode("");
        counter.increment(extras);

        extras = StringUtil.decode("");
        DebugLog.logVerbose(extras);

        return true;
    }

    public static void schedulePeriodFirst(OverlayHost window) {
        PeriodicGate.window = window;
        boolean state = checkAllowed(false);
        if (state) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.PERIODIC_FIRST);
            outputbuilder.setPayload(PeriodicGate.window);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchFirst(PeriodicGate.window);
        }
    }

    public static void schedulePeriodSecond(OverlayHost panel) {
        PeriodicGate.panel = panel;
        boolean condition = checkAllowed(true);
        if (condition) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.PERIODIC_SECOND);
            outputbuilder.setPayload(PeriodicGate.panel);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchSecond(PeriodicGate.panel);
        }
    }
}
