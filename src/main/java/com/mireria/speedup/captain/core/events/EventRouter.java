package com.mireria.speedup.captain.core.events;

import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;

import java.util.List;

/** The same router as events.EventRouter, under the name AdBusListener imports. */
public final class EventRouter {
    private EventRouter() {
    }

    public static void addSubscriber(EventHandler handler, List<Class<?>> handleEventTypes) {
        com.mireria.speedup.captain.events.EventRouter.addSubscriber(handler, handleEventTypes);
    }

    public static void postDelayed(BaseEvent event) {
        com.mireria.speedup.captain.events.EventRouter.postDelayed(event);
    }
}
