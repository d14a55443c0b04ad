package com.mireria.speedup.captain.base.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.app.SlidingTipsActivity;
import com.mireria.speedup.captain.base.permission.PermissionGuide.PermissionType;
import com.mireria.speedup.captain.service.HelpAccessibilityService;
import com.mireria.speedup.captain.service.SNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppOpsManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    @Test
    public void eachTypeIsReadFromTheDeviceSettings() {
        Application app = ApplicationProvider.getApplicationContext();
        String pkg = app.getPackageName();
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        for (PermissionType type : PermissionType.values()) {
            assertFalse(type.name(), PermissionGuide.INSTANCE.isPermissionGranted(type, app));
        }

        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                pkg + "/" + SNotificationService.class.getName());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                pkg + "/" + HelpAccessibilityService.class.getName());

        for (PermissionType type : PermissionType.values()) {
            assertTrue(type.name(), PermissionGuide.INSTANCE.isPermissionGranted(type, app));
        }
    }

    /** Requesting accessibility opens the system's accessibility settings, then the tip panel over them. */
    @Test
    public void accessibilityRequestShowsTheTipPanelOverTheSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AccessibilitySettings");
        IntentFilter filter = new IntentFilter(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        PermissionGuide.INSTANCE.requestAccessibility(activity);
        // Robolectric hands the started activities back most recent first.
        assertEquals(SlidingTipsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
