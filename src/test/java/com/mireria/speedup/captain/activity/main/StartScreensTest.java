package com.mireria.speedup.captain.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.image.ImageScanActivity;
import com.mireria.speedup.captain.dialog.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity(); // system prompts
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts the splash and waits (its own thread) until it hands over to the next screen. */
    private static String afterSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String next = started(splash);
            if (next != null) return next;
        }
        return null;
    }

    /** Home without visible(): its heartbeat loops forever, so idling an attached window never ends. */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    /** Storage granted, usage access refused. */
    private static void grantStorageOnly() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }

    /** First run opens the policy; "go" does nothing until agreed, then opens home, and later starts go home. */
    @Test
    public void launcherReachesPolicyThenHomeAfterAgreeing() throws Exception {
        assertEquals(PolicyActivity.class.getName(), afterSplash());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(R.id.goBtn).performClick();
        assertNull(started(policy));
        policy.findViewById(R.id.selectBtn).performClick();
        policy.findViewById(R.id.goBtn).performClick();
        assertEquals(MainActivity.class.getName(), started(policy));
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    /** With storage granted the photos tile opens its screen; boost also needs usage access, so it prompts. */
    @Test
    public void homeTileOpensItsScreenOrThePermissionPrompt() {
        grantStorageOnly();
        MainActivity home = home();
        home.findViewById(R.id.photosRoot).performClick();
        assertEquals(ImageScanActivity.class.getName(), started(home));

        home = home();
        home.findViewById(R.id.phoneBoostRoot).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertNull(started(home));
    }

    /** The storage row shows granted, the usage-access row shows its request. */
    @Test
    public void permissionScreenShowsGrantedAndMissing() {
        grantStorageOnly();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.storageSel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.storageNor).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.usageSel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.usageNor).getVisibility());
    }
}
