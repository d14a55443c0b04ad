package com.mireria.speedup.captain.lib.run.install;

import android.app.Activity;
import android.os.Bundle;

import com.mireria.speedup.captain.consent.store.ConsentStore;
import com.mireria.speedup.captain.overlay.OverlayHost;

import java.lang.ref.WeakReference;

/**
 * Host of an out-of-app interstitial: while open, it shows the ad InterstitialLoader holds in ConsentStore
 * and then closes. Its subclasses are the same host under other manifest names and colours.
 */
public class ContentWxyActivity extends Activity {
    private static WeakReference<ContentWxyActivity> openHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openHost = new WeakReference<>(this);
        updateContent();
    }

    /** Called when the loader has stored an ad or given up. */
    public static void updateContent() {
        ContentWxyActivity host = openHost == null ? null : openHost.get();
        if (host == null || host.isFinishing()) {
            return;
        }
        Object ad = ConsentStore.take(ConsentStore.Purpose.AD);
        if (ad != null) {
            OverlayHost request = new OverlayHost();
            request.activityRef = new WeakReference<Activity>(host);
            request.setTarget(ad);
            InterstitialAdDisplayer.showAd(request);
        }
        host.finish();
    }
}
