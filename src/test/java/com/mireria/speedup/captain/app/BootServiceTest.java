package com.mireria.speedup.captain.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.helper.NotificationHelper2.NotifyType;
import com.mireria.speedup.captain.model.ReminderType;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BootServiceTest {
    private VApp app;
    private BootService service;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.buildService(BootService.class).create().get();
        NotificationHelper2.INSTANCE.setForeground(false);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int[] counts() {
        NotifyType[] types = NotifyType.values();
        int[] counts = new int[types.length];
        for (int i = 0; i < types.length; i++) counts[i] = AppPrefs.INSTANCE.getReminderCount(types[i]);
        return counts;
    }

    /** Runs the 30-minute check once and returns how each reminder count changed. */
    private int[] check() throws Exception {
        int[] before = counts();
        Field handler = BootService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        Object checker = handler.get(service);
        Method performCheck = checker.getClass().getDeclaredMethod("performCheck");
        performCheck.setAccessible(true);
        performCheck.invoke(checker);
        shadowOf(Looper.getMainLooper()).idle();
        int[] after = counts();
        for (int i = 0; i < after.length; i++) after[i] -= before[i];
        return after;
    }

    private static int[] only(NotifyType type) {
        int[] expected = new int[NotifyType.values().length];
        expected[type.ordinal()] = 1;
        return expected;
    }

    @Test
    public void screenAndPowerBroadcastsReachTheService() {
        send(Intent.ACTION_SCREEN_OFF);
        assertTrue(NotificationHelper2.INSTANCE.isLocked());
        assertEquals(BootService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        send(Intent.ACTION_SCREEN_ON);
        assertFalse(NotificationHelper2.INSTANCE.isLocked());

        int charges = AppPrefs.INSTANCE.getReminderCount(NotifyType.Charge);
        send(Intent.ACTION_POWER_CONNECTED);
        assertEquals(charges + 1, AppPrefs.INSTANCE.getReminderCount(NotifyType.Charge));
        AppPrefs.INSTANCE.setReminderEnabled(ReminderType.Charge, false); // switched off: no pop-up
        send(Intent.ACTION_POWER_CONNECTED);
        assertEquals(charges + 1, AppPrefs.INSTANCE.getReminderCount(NotifyType.Charge));
    }

    /** An app update (removed, then replaced) gets no uninstall reminder; an uninstall gets one. */
    @Test
    public void onlyAnUninstallGetsTheUninstallReminder() {
        int uninstalls = AppPrefs.INSTANCE.getReminderCount(NotifyType.Uninstall);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.some.app"));
        app.sendBroadcast(new Intent(removed).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uninstalls, AppPrefs.INSTANCE.getReminderCount(NotifyType.Uninstall));
        app.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uninstalls + 1, AppPrefs.INSTANCE.getReminderCount(NotifyType.Uninstall));
    }

    @Test
    public void hotCpuGetsTheCpuReminder() throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 450));
        assertArrayEquals(only(NotifyType.Cpu), check());
        AppPrefs.INSTANCE.setReminderEnabled(ReminderType.CPU, false); // a switched-off reminder is skipped
        assertEquals(0, check()[NotifyType.Cpu.ordinal()]);
    }

    @Test
    public void cleanIsRemindedOnceADayHasPassed() throws Exception {
        cleanedHoursAgo(23);
        assertArrayEquals(only(NotifyType.Boost), check());
        cleanedHoursAgo(25);
        assertArrayEquals(only(NotifyType.Clean), check());
        AppPrefs.INSTANCE.setReminderEnabled(ReminderType.Junk, false);
        assertArrayEquals(only(NotifyType.Boost), check());
        AppPrefs.INSTANCE.setReminderEnabled(ReminderType.Boost, false);
        assertArrayEquals(new int[NotifyType.values().length], check());
    }

    private static void cleanedHoursAgo(int hours) {
        MMKV.mmkvWithID("appconfig.xml").edit()
                .putLong("key_fun_time" + NotifyType.Clean.name(), System.currentTimeMillis() - hours * 3600_000L).apply();
    }

    @Test
    public void nothingIsPostedWhileTheAppIsInTheForeground() throws Exception {
        app.onActivityStarted(); // what BaseActivity.onStart reports; ActionReceiver sets the flag
        shadowOf(Looper.getMainLooper()).idle();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 450));
        assertArrayEquals(new int[NotifyType.values().length], check());
    }
}
