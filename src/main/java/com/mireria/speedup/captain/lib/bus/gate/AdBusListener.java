package com.mireria.speedup.captain.lib.bus.gate;

import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.RunEvent;
import com.mireria.speedup.captain.ads.ProcessEvent;
import com.mireria.speedup.captain.config.CoreModule;
import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;
import com.mireria.speedup.captain.core.events.EventRouter;
import com.mireria.speedup.captain.consent.store.NotifyEvent;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.overlay.OverlayPresenter;
import com.mireria.speedup.captain.lib.run.install.AdEventMessage;
import com.mireria.speedup.captain.lib.run.install.FloatParser;
import com.mireria.speedup.captain.lib.run.install.NumberHelper;
import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AdBusListener implements EventHandler {
    private static volatile AdBusListener listener;

    public AdBusListener() {
        new Intent();
        new Bundle();
        StringUtil.decode("");
        new Bundle();
        StringUtil.decode("");
        AppInitializer.getApplication();
        new Intent();
    }

    private static AdBusListener getInstance() {
        if (listener == null) {
            synchronized (AdBusListener.class) {
                if (listener == null) {
                    listener = new AdBusListener();
                }
            }
        }
        return listener;
    }

    public static void registerAll() {
        List eventClasses;

        eventClasses = new ArrayList<>();
        eventClasses.add(CoreModule.class);
        eventClasses.add(RunEvent.class);
        eventClasses.add(ProcessEvent.class);
        eventClasses.add(NotifyEvent.class);
        eventClasses.add(AdEventMessage.class);

        EventHandler handler = getInstance();
        EventRouter.addSubscriber(handler, eventClasses);
    }

    public static void dispatchEvent(BaseEvent event) {
        EventRouter.postDelayed(event);
    }

    @Override
    public void handle(BaseEvent command) {
        FloatParser.INSTANCE.parseFloatOrDefault(StringUtil.decode(""), 64f);

        OverlayHost promotioninfo;

        if (command.getPayload() instanceof OverlayHost) {
            promotioninfo = (OverlayHost) command.getPayload();
            NumberHelper.INSTANCE.multiplyExact(135.0, 144.0);
        } else {
            promotioninfo = new OverlayHost();
        }

        if (command instanceof RunEvent) {
            RunEvent.Type eventType = ((RunEvent) command).getType();

            if (eventType == RunEvent.Type.DELAY_FIRST) {
                DelayGate.scheduleFirst(promotioninfo);
            } else if (eventType == RunEvent.Type.DELAY_SECOND) {
                DelayGate.scheduleSecond(promotioninfo);
            } else if (eventType == RunEvent.Type.FOREGROUND_FIRST) {
                ForegroundTrigger.triggerFirst(promotioninfo);
            } else if (eventType == RunEvent.Type.FOREGROUND_SECOND) {
                ForegroundTrigger.triggerSecond(promotioninfo);
            } else if (eventType == RunEvent.Type.BACKGROUND_FIRST) {
                BackgroundTrigger.triggerFirst(promotioninfo);
            } else if (eventType == RunEvent.Type.BACKGROUND_SECOND) {
                BackgroundTrigger.triggerSecond(promotioninfo);
            } else if (eventType == RunEvent.Type.PERIODIC_FIRST) {
                PeriodicGate.schedulePeriodFirst(promotioninfo);
            } else if (eventType == RunEvent.Type.PERIODIC_SECOND) {
                PeriodicGate.schedulePeriodSecond(promotioninfo);
            }
        } else if (command instanceof CoreModule) {
            FlagState.refreshRuleSync();
            FlagState.refreshPeriodSync();
        } else if (command instanceof ProcessEvent) {
            ProcessEvent.WorkType type = ((ProcessEvent) command).getType();

            if (type == ProcessEvent.WorkType.SHOWN
                    || type == ProcessEvent.WorkType.LOADED
                    || type == ProcessEvent.WorkType.CLICKED
                    || type == ProcessEvent.WorkType.CLOSED) {
                AdDispatcher.handleController((OverlayController) command.getPayload());
            }
        } else if (command instanceof NotifyEvent) {
            NotifyEvent.TaskType type = ((NotifyEvent) command).getType();

            if (type == NotifyEvent.TaskType.SHOWN
                    || type == NotifyEvent.TaskType.CLICKED
                    || type == NotifyEvent.TaskType.CLOSED
                    || type == NotifyEvent.TaskType.FAILED) {
                AdDispatcher.handleController((OverlayController) command.getPayload());
            }

        } else if (command instanceof AdEventMessage) {
            AdEventMessage.EventType eventtype = ((AdEventMessage) command).getType();
            if (eventtype == AdEventMessage.EventType.DELAY_FINISHED) {
                AdDispatcher.handlePresenter((OverlayPresenter) command.getPayload());
                DelayGate.markDone((OverlayPresenter) command.getPayload());
            } else if (eventtype == AdEventMessage.EventType.PERIODIC_FINISHED) {
                AdDispatcher.handlePresenter((OverlayPresenter) command.getPayload());
                PeriodicGate.markPeriodDone((OverlayPresenter) command.getPayload());
            } else if (eventtype == AdEventMessage.EventType.DELAY_STARTED
                    || eventtype == AdEventMessage.EventType.PERIODIC_STARTED) {
                AdDispatcher.handlePresenter((OverlayPresenter) command.getPayload());
            }
        }
    }
}
