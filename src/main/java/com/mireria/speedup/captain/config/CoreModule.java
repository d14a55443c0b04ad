package com.mireria.speedup.captain.config;

import com.mireria.speedup.captain.events.BaseEvent;

/** Posted when the remote config is (re)applied; the gates then refresh their flags. */
public class CoreModule extends BaseEvent {
    public enum Action { START }

    private final Action action;

    CoreModule(Action action) {
        super(action);
        this.action = action;
    }

    public static class Builder {
        private final Action action;

        public Builder(Action action) {
            this.action = action;
        }

        public CoreModule build() {
            return new CoreModule(action);
        }
    }
}
