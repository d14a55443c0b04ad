package com.mireria.speedup.captain.activity.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.app.ChargeReceiver;
import com.mireria.speedup.captain.helper.CleanHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.model.CleanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ReminderPopupsTest {

    /** Taps the reminder dialog's action and returns the screen it starts. */
    private static Intent act(Application app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.actionBtn).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Plugging in the charger (app in the background) opens the charge reminder, which leads to the battery saver. */
    @Test
    public void powerConnectedStartsTheChargeReminder() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationHelper2.INSTANCE.setForeground(false);
        ShadowSettings.setCanDrawOverlays(true);
        ChargeReceiver.registrar.register(app);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), reminder.getComponent().getClassName());
        Robolectric.buildActivity(ChargeActivity.class, reminder).setup();
        assertEquals(BatteryOptMainActivity.class.getName(), act(app).getComponent().getClassName());
    }

    /** The uninstall reminder keeps the removed app's residual junk ("12.5MB") for the junk scan it leads to. */
    @Test
    public void uninstallReminderLeavesResidueForTheNextJunkScan() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, UninstallActivity.class).putExtra("value", "12.5MB").putExtra("pkg", "com.gone.app");
        Robolectric.buildActivity(UninstallActivity.class, intent).setup();
        assertEquals(JunkMainActivity.class.getName(), act(app).getComponent().getClassName());

        // JunkMainActivity.onCreate posts this entry into its list (restorePendingInfo)
        CleanInfo residue = CleanHelper.INSTANCE.getFakeInfo();
        assertEquals("com.gone.app", residue.getPkg());
        assertEquals(13_107_200L, residue.getSize()); // 12.5 * 1024 * 1024
    }
}
