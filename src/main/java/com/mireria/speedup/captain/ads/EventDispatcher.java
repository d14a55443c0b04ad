package com.mireria.speedup.captain.ads;

import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventRouter;

/** Posts a loader's result on the event bus. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(BaseEvent event) {
        EventRouter.postDelayed(event);
    }
}
