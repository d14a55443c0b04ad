package com.mireria.speedup.captain.core.events.store;

import com.mireria.speedup.captain.events.BaseEvent;

/** A step of the ad slot state machine (StateDispatcher); payload: OverlayHost or OverlayController. */
public class StoreEvent extends BaseEvent {
    public enum TaskType {
        RESET_FIRST, RESET_SECOND, RESET_THIRD, RESET_FOURTH, RESET_FIFTH, RESET_SIXTH,
        SET_FIRST, SET_SECOND, SET_THIRD, SET_FOURTH, SET_FIFTH, SET_SIXTH,
        ATTACH_FIRST, ATTACH_SECOND, ATTACH_THIRD, ATTACH_FOURTH, ATTACH_FIFTH, ATTACH_SIXTH,
        WAIT_FIRST, WAIT_SECOND, WAIT_THIRD, WAIT_FOURTH, WAIT_FIFTH, WAIT_SIXTH,
        SKIP_FIRST, SKIP_SECOND, SKIP_THIRD, SKIP_FOURTH, SKIP_FIFTH, SKIP_SIXTH
    }

    private final TaskType type;

    StoreEvent(TaskType type, Object payload) {
        super(payload);
        this.type = type;
    }

    public TaskType getType() {
        return type;
    }

    public static class Builder {
        private final TaskType type;
        private Object payload;

        public Builder(TaskType type) {
            this.type = type;
        }

        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public StoreEvent build() {
            return new StoreEvent(type, payload);
        }
    }
}
