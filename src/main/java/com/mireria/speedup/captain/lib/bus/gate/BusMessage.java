package com.mireria.speedup.captain.lib.bus.gate;

import com.mireria.speedup.captain.events.BaseEvent;

/** A gate's pass, or a slot request for the state machine (payload: OverlayHost). */
public class BusMessage extends BaseEvent {
    public enum Kind {
        DELAY_FIRST, DELAY_SECOND, FOREGROUND_FIRST, FOREGROUND_SECOND,
        BACKGROUND_FIRST, BACKGROUND_SECOND, PERIODIC_FIRST, PERIODIC_SECOND,
        STATE_FIRST, STATE_SECOND, STATE_THIRD, STATE_FOURTH,
        PENDING_FIRST, PENDING_SECOND, PENDING_THIRD, PENDING_FOURTH
    }

    private final Kind kind;

    BusMessage(Kind kind, Object payload) {
        super(payload);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }

    public static class Builder {
        private final Kind kind;
        private Object payload;

        public Builder(Kind kind) {
            this.kind = kind;
        }

        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public BusMessage build() {
            return new BusMessage(kind, payload);
        }
    }
}
