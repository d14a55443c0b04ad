/*
 * Sends START events from CoreModule to EventRouter with a delay: report builds one and passes it
 * to send, which posts it, while handle does nothing with incoming events.
 */
package com.mireria.speedup.captain.config;

import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.events.EventHandler;
import com.mireria.speedup.captain.events.EventRouter;

public class StatReporter implements EventHandler {

    public static void report() {

        CoreModule.Builder builder = new CoreModule.Builder(CoreModule.Action.START);
        send(builder.build());
    }

    // Nothing subscribes a StatReporter: it only posts (report, send).
    @Override
    public void handle(BaseEvent event) {
    }

    public static void send(BaseEvent event) {
        EventRouter.postDelayed(event);
    }
}
