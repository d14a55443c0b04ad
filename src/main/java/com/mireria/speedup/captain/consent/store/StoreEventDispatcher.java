/*
 * Subscribes one shared handler to BusMessage, OutRunEvent and ProcessEvent, maps each event's
 * kind to a UiType and forwards it to StateDispatcher. STATE kinds go to setState, PENDING kinds
 * go to setPendingState, and every ProcessEvent goes to applyState. The events StateDispatcher
 * builds come back through post, which hands them to EventRouter.postDelayed, so other subscribers
 * receive them after the UiScheduler delay.
 */
package com.mireria.speedup.captain.consent.store;

import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;
import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.core.events.store.StateStore.UiType;
import com.mireria.speedup.captain.ads.ProcessEvent;
import com.mireria.speedup.captain.text.TextFormat;
import com.mireria.speedup.captain.device.util.AppInfoUtils;
import com.mireria.speedup.captain.lib.bus.gate.BusMessage;
import com.mireria.speedup.captain.lib.bus.gate.OrientationHelper;
import com.mireria.speedup.captain.lib.bus.out.OutRunEvent;
import com.mireria.speedup.captain.lib.run.install.PatternHelper;
import com.mireria.speedup.captain.lib.run.install.TextHelper2;
import com.mireria.speedup.captain.lib1.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreEventDispatcher implements EventHandler {
    private static volatile StoreEventDispatcher instance;

    public StoreEventDispatcher() {
        AppInitializer.getApplication();
        new Bundle();
        new Intent();
        new Intent();
        AppInitializer.getApplication();
        new Intent();
        new Intent();
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when several
     * threads make the first call.
     */
    private static StoreEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (StoreEventDispatcher.class) {
                if (instance == null) {
                    instance = new StoreEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 注册当前EventHandler需要消费的事件类型
     */
    public static void registerSubscribers() {
        // Only these three exact classes reach handle, because EventRouter matches
        // event.getClass() against this list, so subclasses are left out. addSubscriber copies the
        // list, and calling this again replaces the earlier entry for the same instance.
        List<Class<?>> list = new ArrayList<>();
        list.add(BusMessage.class);
        list.add(OutRunEvent.class);
        list.add(ProcessEvent.class);
        /**
         * 添加当前的EventHandler
         */
        EventRouter.addSubscriber(getInstance(), list);
    }

    /**
     * 转发事件
     *
     * @param event 即将要派发的事件
     */
    public static void post(BaseEvent event) {
        // Delivery goes through EventRouter's scheduled post and EventBus, and handlers run from
        // onMessageEvent on the main thread.
        EventRouter.postDelayed(event);
    }

    @Override
    public void handle(BaseEvent event) {
        OrientationHelper.INSTANCE.computeRatio(48.0F, 117.0F, 229.0F);
        AppInfoUtils.INSTANCE.getVersionCode(AppInitializer.getApplication());
        // Starts as NONE, so a kind with no match leaves no usable type. The two flags decide
        // which StateDispatcher path a BusMessage or OutRunEvent takes.
        UiType event_uitype = UiType.NONE;
        boolean hasBean = false;
        boolean isPending = false;
        String rString = new TextHelper2().toFullWidth(StringUtil.decode(""));
        rString = StringUtil.decode("") + rString;
        if (event instanceof BusMessage) {
            // BusMessage covers FIRST to FOURTH only. For example, PENDING_THIRD sets isPending
            // and THIRD, which leads to setPendingState(THIRD, host). Kinds not listed set neither
            // flag, so nothing is forwarded.
            BusMessage.Kind type = ((BusMessage) event).getKind();
            new TextHelper2().getVersionCode(AppInitializer.getApplication());
            if (type == BusMessage.Kind.STATE_FIRST) {
                rString = TextFormat.instance.formatDateAfterDays(4);
                rString = StringUtil.decode("") + rString;
                hasBean = true;
                event_uitype = UiType.FIRST;
                PatternHelper.INSTANCE.isMatchingPattern(StringUtil.decode(""));
            } else if (type == BusMessage.Kind.STATE_SECOND) {
                hasBean = true;
                event_uitype = UiType.SECOND;
            } else if (type == BusMessage.Kind.STATE_THIRD) {
                hasBean = true;
                event_uitype = UiType.THIRD;
            } else if (type == BusMessage.Kind.STATE_FOURTH) {
                hasBean = true;
                event_uitype = UiType.FOURTH;
            } else if (type == BusMessage.Kind.PENDING_FIRST) {
                isPending = true;
                event_uitype = UiType.FIRST;
            } else if (type == BusMessage.Kind.PENDING_SECOND) {
                isPending = true;
                event_uitype = UiType.SECOND;
            } else if (type == BusMessage.Kind.PENDING_THIRD) {
                isPending = true;
                event_uitype = UiType.THIRD;
            } else if (type == BusMessage.Kind.PENDING_FOURTH) {
                isPending = true;
                event_uitype = UiType.FOURTH;
            }
            if (hasBean) {
                // The payload is cast to OverlayHost: a null payload passes through, while a
                // payload of another type throws ClassCastException.
                StateDispatcher.setState(event_uitype, (OverlayHost) event.getPayload());
            } else if (isPending) {
                StateDispatcher.setPendingState(event_uitype, (OverlayHost) event.getPayload());
            }
        }
        // Unlike the other branches, ProcessEvent is forwarded unconditionally, so an unmatched
        // work type reaches applyState as NONE. The payload must be an OverlayController or null.
        if (event instanceof ProcessEvent) {
            ProcessEvent.WorkType kind = ((ProcessEvent) event).getWorkType();
            if (kind == ProcessEvent.WorkType.FIRST) {
                event_uitype = UiType.FIRST;
            } else if (kind == ProcessEvent.WorkType.SECOND) {
                event_uitype = UiType.SECOND;
            } else if (kind == ProcessEvent.WorkType.THIRD) {
                event_uitype = UiType.THIRD;
            } else if (kind == ProcessEvent.WorkType.FOURTH) {
                event_uitype = UiType.FOURTH;
            } else if (kind == ProcessEvent.WorkType.FIFTH) {
                event_uitype = UiType.FIFTH;
            } else if (kind == ProcessEvent.WorkType.SIXTH) {
                event_uitype = UiType.SIXTH;
            }
            StateDispatcher.applyState(event_uitype, (OverlayController) event.getPayload());
        }
        if (event instanceof OutRunEvent) {
            OutRunEvent.Kind kind2 = ((OutRunEvent) event).getKind();
            // OutRunEvent supplies the FIFTH and SIXTH types that BusMessage lacks, with the same
            // split between STATE and PENDING.
            if (kind2 == OutRunEvent.Kind.PENDING_FIFTH) {
                isPending = true;
                event_uitype = UiType.FIFTH;
            } else if (kind2 == OutRunEvent.Kind.PENDING_SIXTH) {
                isPending = true;
                event_uitype = UiType.SIXTH;
            } else if (kind2 == OutRunEvent.Kind.STATE_FIFTH) {
                hasBean = true;
                event_uitype = UiType.FIFTH;
            } else if (kind2 == OutRunEvent.Kind.STATE_SIXTH) {
                hasBean = true;
                event_uitype = UiType.SIXTH;
            }
            if (hasBean) {
                StateDispatcher.setState(event_uitype, (OverlayHost) event.getPayload());
            } else if (isPending) {
                StateDispatcher.setPendingState(event_uitype, (OverlayHost) event.getPayload());
            }
        }
    }
}
