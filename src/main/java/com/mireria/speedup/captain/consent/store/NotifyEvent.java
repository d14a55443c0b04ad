package com.mireria.speedup.captain.consent.store;

import com.mireria.speedup.captain.events.BaseEvent;

/** What happened to a shown ad (payload: OverlayController). */
public class NotifyEvent extends BaseEvent {
    public enum TaskType { SHOWN, CLICKED, CLOSED, FAILED }

    private final TaskType type;

    public NotifyEvent(TaskType type, Object payload) {
        super(payload);
        this.type = type;
    }

    public TaskType getType() {
        return type;
    }
}
