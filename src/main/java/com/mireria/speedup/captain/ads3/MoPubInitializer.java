package com.mireria.speedup.captain.ads3;

import com.mireria.speedup.captain.device.util.UiScheduler;

/**
 * Runs a MoPub request once MoPub is ready: MoPub needs no set-up, so the callback runs at once, on
 * the main thread.
 */
public class MoPubInitializer {
    public interface InitCallback {
        void onComplete();
    }

    public static void initialize(String adUnitId, final InitCallback callback) {
        UiScheduler.scheduleTask(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        }, 0L);
    }
}
