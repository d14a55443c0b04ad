package com.mireria.speedup.captain.ads3;

import com.mireria.speedup.captain.device.util.UiScheduler;

/**
 * Runs a MoPub request once MoPub is ready. MoPub's SDK is not served here (its stand-in needs no set-up),
 * so it is ready at once; the callback runs on the main thread, as MoPub's did.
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
