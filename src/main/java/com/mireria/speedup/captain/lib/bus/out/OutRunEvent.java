package com.mireria.speedup.captain.lib.bus.out;

import com.mireria.speedup.captain.events.BaseEvent;

/** A slot request of the fifth and sixth slots (payload: OverlayHost). */
public class OutRunEvent extends BaseEvent {
    public enum Kind { PENDING_FIFTH, PENDING_SIXTH, STATE_FIFTH, STATE_SIXTH }

    private final Kind kind;

    public OutRunEvent(Kind kind, Object payload) {
        super(payload);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
