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

public class DelayGate {
    private static OverlayHost window;
    private static OverlayHost panel;
    private static long stat;
    private static long lastRun;
    private static long threshold;
    private static OverlayPresenter presenter;
    private static boolean wrapped;

    public static void markDone(OverlayPresenter value) {
        presenter = value;

        boolean flag = presenter.isEnabled();
        if (flag) {
            CacheManager writer = CacheManager.getInstance(AppInitializer.getApplication());
            writer.markRun();
        }
    }

    /**
     * 检查是否允许广告
     * @param checkInterval 是否需要检查时间间隔
     * @return 广告请求是否允许触发
     */
    private static boolean checkAllowed(boolean checkInterval) {
        BillingManager tool = BillingManager.instance;
        boolean token = tool.isAdFree();
        if (token) {
            return false;
        }

        wrapped = checkInterval;

        boolean box = AdSwitches.sdkThreeEnabled;
        if (box) {
            return true;
        }

        SequenceStore counter = SequenceStore.getInstance(AppInitializer.getApplication());
        String extras = StringUtil.decode("");
        counter.increment(extras);

        boolean cycle = RuleState.isRuleAllowed();
        if (!cycle) {
            counter = SequenceStore.getInstance(AppInitializer.getApplication());
            extras = StringUtil.decode("");
            counter.increment(extras);
            return false;
        }

        boolean active = FlagState.isRuleOn();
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

        if (wrapped) {
            long value = System.currentTimeMillis();
            stat = value;

            value = TimeSource.getCurrentLimit();
            lastRun = value;

            value = RuleState.getWindowStart();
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

    public static void scheduleFirst(OverlayHost window) {
        DelayGate.window = window;
        boolean state = checkAllowed(false);
        if (state) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.DELAY_FIRST);
            outputbuilder.setPayload(DelayGate.window);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchFirst(DelayGate.window);
        }
    }

    public static void scheduleSecond(OverlayHost panel) {
        DelayGate.panel = panel;
        boolean condition = checkAllowed(true);
        if (condition) {
            BusMessage.Builder outputbuilder = new BusMessage.Builder(BusMessage.Kind.DELAY_SECOND);
            outputbuilder.setPayload(DelayGate.panel);

            BusMessage outputEvent = outputbuilder.build();
            AdBusListener.dispatchEvent(outputEvent);

            AdDispatcher.dispatchSecond(DelayGate.panel);
        }
    }
}
