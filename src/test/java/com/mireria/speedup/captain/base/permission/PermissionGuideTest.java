package com.mireria.speedup.captain.base.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.base.permission.PermissionGuide.PermissionType;
import com.mireria.speedup.captain.service.HelpAccessibilityService;
import com.mireria.speedup.captain.service.SNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
