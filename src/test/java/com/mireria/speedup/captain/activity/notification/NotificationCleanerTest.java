package com.mireria.speedup.captain.activity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.PushAdapter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.dialog.PromptDialog;
import com.mireria.speedup.captain.helper.NotificationStore;
import com.mireria.speedup.captain.model.PushTitle;
import com.mireria.speedup.captain.service.SNotificationService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    /** Runs the main looper (and waits for background work) until the condition holds, at most about 6 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static StatusBarNotification posted(Application app, String pkg) {
        Notification n = new Notification.Builder(app, "c").setContentTitle("Sale").setContentText("50% off").build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** Installs an app with a launcher activity (only those count as installed apps in the lists). */
    public static void installLaunchable(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The listener hides a black-listed app's notification and keeps it; the main screen lists it; CLEAN empties it. */
    @Test
    public void listenerHidesBlackListedNotificationAndCleanEmptiesTheList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppPrefs.INSTANCE.setNotificationBlackList(new HashSet<>(Arrays.asList("com.noisy.app", "com.quiet.app")));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, SNotificationService.class).flattenToString());
        SNotificationService service = Robolectric.setupService(SNotificationService.class);
        StatusBarNotification noisy = posted(app, "com.noisy.app");
        StatusBarNotification other = posted(app, "com.other.app");
        StatusBarNotification quiet = posted(app, "com.quiet.app");
        shadowOf(service).addActiveNotification(noisy);
        shadowOf(service).addActiveNotification(other);
        shadowOf(service).addActiveNotification(quiet);
        service.onNotificationPosted(noisy);
        service.onNotificationPosted(other);
        service.onNotificationPosted(quiet);

        StatusBarNotification[] shown = service.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals(other.getKey(), shown[0].getKey());
        assertEquals(2, NotificationStore.INSTANCE.getAll().size());

        NotificationManagerMainActivity main = Robolectric.buildActivity(NotificationManagerMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.notiListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<?> first = list.getAdapter();
        main.refresh(); // what the store calls on a change: the newest app stays on top
        waitFor(() -> list.getAdapter() != first);
        assertEquals("com.quiet.app", ((PushTitle) ((PushAdapter) list.getAdapter()).getData().get(0)).getPkg());
        assertEquals(View.VISIBLE, list.getVisibility());
        TextView hideBtn = main.findViewById(R.id.hideBtn);
        assertEquals("CLEAN", hideBtn.getText().toString());

        hideBtn.performClick();
        assertTrue(NotificationStore.INSTANCE.getAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("RETURN", hideBtn.getText().toString());
    }

    /** Listener access turned off while notifications are listed: CLEAN asks for access and keeps them. */
    @Test
    public void cleanAsksForAccessOnceItIsTurnedOff() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppPrefs.INSTANCE.setNotificationBlackList(Collections.singleton("com.noisy.app"));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, SNotificationService.class).flattenToString());
        Robolectric.setupService(SNotificationService.class).onNotificationPosted(posted(app, "com.noisy.app"));
        ActivityController<NotificationManagerMainActivity> controller = Robolectric.buildActivity(NotificationManagerMainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.notiListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        controller.pause(); // access is turned off in the system settings
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        controller.resume().get().findViewById(R.id.hideBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertEquals(1, NotificationStore.INSTANCE.getAll().size());
        NotificationStore.INSTANCE.clear(); // the store outlives the test
    }

    /** Switching all apps off puts every listed app on the black list, and the save keeps it. */
    @Test
    public void savingTheBlackListPersistsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        installLaunchable(app, "com.chatty.one");
        installLaunchable(app, "com.chatty.two");
        NotificationManagerListActivity screen = Robolectric.buildActivity(NotificationManagerListActivity.class).setup().get();
        View mainSwitch = screen.findViewById(R.id.mainSwitchView);
        assertTrue(mainSwitch.isSelected());

        mainSwitch.performClick();
        screen.findViewById(R.id.verityBtn).performClick();

        assertEquals(new HashSet<>(Arrays.asList("com.chatty.one", "com.chatty.two")), AppPrefs.INSTANCE.getNotificationBlackList());
        assertTrue(screen.isFinishing());
    }
}
