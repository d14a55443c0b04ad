package com.mireria.speedup.captain.ads3;

import com.mireria.speedup.captain.events.BaseEvent;

/** A trigger for the timed ad gates (AdBusListener). */
public class RunEvent extends BaseEvent {
    public enum Type {
        DELAY_FIRST, DELAY_SECOND, FOREGROUND_FIRST, FOREGROUND_SECOND,
        BACKGROUND_FIRST, BACKGROUND_SECOND, PERIODIC_FIRST, PERIODIC_SECOND
    }

    private final Type type;

    public RunEvent(Type type, Object payload) {
        super(payload);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
