package com.mireria.speedup.captain.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.mireria.speedup.captain.activity.main.MainActivity;
import com.mireria.speedup.captain.activity.main.SplashActivity;
import com.mireria.speedup.captain.ads3.AdPingReporter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.consent.store.ConsentStore;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.core.events.store.StoreEvent;
import com.mireria.speedup.captain.events.BaseEvent;
import com.mireria.speedup.captain.lib.bus.ActivityTracker;
import com.mireria.speedup.captain.lib.bus.gate.BusMessage;
import com.mireria.speedup.captain.lib.bus.gate.DelayGate;
import com.mireria.speedup.captain.overlay.OverlayController;
import com.mireria.speedup.captain.overlay.OverlayHost;
import com.mireria.speedup.captain.pay.billing.BillingManager;
import com.mireria.speedup.captain.pay.billing.VipStore;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayerTest {
    public static class Recorder {
        final List<BaseEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            events.add(event);
        }
    }

    private final Recorder recorder = new Recorder();
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // As VApp does: init at once, start in the main process.
        AppInitializer.init(app);
        AppInitializer.start(app);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        BillingClient.setTestPurchase(null, 0, 0);
        VipStore.instance.setVip(false);
    }

    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private <T> T last(Class<T> type) {
        for (int i = recorder.events.size() - 1; i >= 0; i--) {
            if (type.isInstance(recorder.events.get(i))) return type.cast(recorder.events.get(i));
        }
        return null;
    }

    @Test
    @Config(application = VApp.class)
    public void appStartsWithTheLayerAndTheSplashDoesNotWaitWhenNoAdIsReady() throws Exception {
        AppPrefs.INSTANCE.markPoliceRead();
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        while (next == null && System.currentTimeMillis() - start < 10_000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertSame(app, AppInitializer.getApplication());
        assertFalse(ConsentStore.isReady(ConsentStore.Key.SPLASH));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start < 3_000);
    }

    @Test
    public void startedLayerTracksActivitiesAndRunsRequestsThroughTheSlotStateMachine() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(screen, ActivityTracker.getCurrentActivity());
        AdPingReporter.reportHome();
        idle();
        // The request waits in the interstitial slot (no ad has been loaded for it).
        assertEquals(StoreEvent.TaskType.WAIT_THIRD, last(StoreEvent.class).getType());
    }

    @Test
    public void interstitialWaterfallFailsThroughEveryNetworkToItsFailureEvent() {
        Robolectric.buildActivity(Activity.class).setup();
        // The network order comes from the remote config under hidden keys; the test gives it.
        InterstitialLoader.pendingNetworks.addAll(Arrays.asList(AdNetwork.ADMOB, AdNetwork.FACEBOOK,
                AdNetwork.MOPUB_NATIVE, AdNetwork.MOPUB, AdNetwork.APPLOVIN));
        InterstitialLoader.loadAdMobInterstitial();
        idle();
        ProcessEvent result = last(ProcessEvent.class);
        assertEquals(ProcessEvent.WorkType.INTERSTITIAL_RESULT, result.getType());
        assertFalse(((OverlayController) result.getPayload()).isReady());
        assertTrue(InterstitialLoader.pendingNetworks.isEmpty());
    }

    @Test
    public void paidUsersGateRefuses() {
        BillingClient.setTestPurchase("GPA.1234-5678", 1, 1L);
        BillingManager.instance.init(app, null);
        idle();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.INSTANCE.showPayButton(new View(screen), new View(screen), new TextView(screen));
        idle();
        assertTrue(BillingManager.instance.isAdFree());
        recorder.events.clear();
        DelayGate.scheduleFirst(new OverlayHost());
        idle();
        assertEquals(null, last(BusMessage.class));
    }
}
