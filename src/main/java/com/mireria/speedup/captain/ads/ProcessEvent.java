package com.mireria.speedup.captain.ads;

import com.mireria.speedup.captain.events.BaseEvent;

/**
 * A loader's result (payload: OverlayController). getWorkType() gives the ad slot the result belongs to:
 * the six loaders' result types stand for the six slots of the state machine (StoreEventDispatcher), in
 * the order banner, app-open, interstitial, native, native waterfall, out-of-app interstitial (guess).
 */
public class ProcessEvent extends BaseEvent {
    public enum WorkType {
        SHOWN, LOADED, CLICKED, CLOSED, UPDATE_OVERLAY, AD_RESULT, INTERSTITIAL, INTERSTITIAL_RESULT,
        NATIVE_RESULT, NATIVE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH
    }

    private final WorkType type;

    ProcessEvent(WorkType type, Object payload) {
        super(payload);
        this.type = type;
    }

    public WorkType getType() {
        return type;
    }

    public WorkType getWorkType() {
        switch (type) {
            case UPDATE_OVERLAY: return WorkType.FIRST;
            case AD_RESULT: return WorkType.SECOND;
            case INTERSTITIAL: return WorkType.THIRD;
            case NATIVE_RESULT: return WorkType.FOURTH;
            case NATIVE: return WorkType.FIFTH;
            case INTERSTITIAL_RESULT: return WorkType.SIXTH;
            default: return type;
        }
    }

    public static class WorkRequestBuilder {
        private final WorkType type;
        private Object payload;

        public WorkRequestBuilder(WorkType type) {
            this.type = type;
        }

        public WorkRequestBuilder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public WorkRequestBuilder withPayload(Object payload) {
            return setPayload(payload);
        }

        public ProcessEvent build() {
            return new ProcessEvent(type, payload);
        }
    }
}
