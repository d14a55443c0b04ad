package com.mireria.speedup.captain.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import com.mireria.speedup.captain.events.EventRouter;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib.bus.gate.BusMessage;
import com.mireria.speedup.captain.overlay.OverlayHost;

import java.lang.ref.WeakReference;

/** Asks the banner slot (the first) for an ad shown in a screen's container; the listener runs once it is shown. */
public final class BannerAdLoader {
    private static BaseTask adListener;

    private BannerAdLoader() {
    }

    public static void setAdListener(BaseTask listener) {
        adListener = listener;
    }

    public static void attach(BaseTask listener, ViewGroup container) {
        setAdListener(listener);
        OverlayHost host = AdRequests.newHost(true);
        host.setAd(adListener);
        host.setContainer(new WeakReference<>(container));
        EventRouter.postDelayed(new BusMessage.Builder(BusMessage.Kind.PENDING_FIRST).setPayload(host).build());
    }
}

/** A request for an ad shown over the current screen. */
final class AdRequests {
    private AdRequests() {
    }

    static OverlayHost newHost(boolean visible) {
        OverlayHost host = new OverlayHost();
        Activity activity = ActivityTracker.getCurrentActivity();
        host.activityRef = new WeakReference<>(activity);
        host.visible = visible;
        return host;
    }
}
