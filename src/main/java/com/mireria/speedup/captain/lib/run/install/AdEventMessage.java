package com.mireria.speedup.captain.lib.run.install;

import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.overlay.OverlayPresenter;

/** A displayer's or timed gate's result (payload: OverlayPresenter). */
public class AdEventMessage extends BaseEvent {
    public enum EventType {
        BANNER, INTERSTITIAL, INTERSTITIAL_RESULT, NATIVE_RESULT,
        DELAY_FINISHED, PERIODIC_FINISHED, DELAY_STARTED, PERIODIC_STARTED
    }

    private final EventType type;

    AdEventMessage(EventType type, Object payload) {
        super(payload);
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public static class Builder {
        private final EventType type;
        private OverlayPresenter presenter;

        public Builder(EventType type) {
            this.type = type;
        }

        public Builder setPresenter(OverlayPresenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder withPresenter(OverlayPresenter presenter) {
            return setPresenter(presenter);
        }

        public AdEventMessage build() {
            return new AdEventMessage(type, presenter);
        }
    }
}
