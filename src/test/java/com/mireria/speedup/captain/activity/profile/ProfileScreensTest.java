package com.mireria.speedup.captain.activity.profile;

import static com.mireria.speedup.captain.activity.notification.NotificationCleanerTest.installLaunchable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.infomation.PhoneInfoActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.model.ReminderType;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static void clickRow(RecyclerView list, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(viewId).performClick();
    }

    /** "Add" lists the installed app; tapping it white-lists it; the white list shows it and its delete removes it. */
    @Test
    public void whiteListAddAndRemove() {
        Application app = ApplicationProvider.getApplicationContext();
        installLaunchable(app, "com.keep.alive");
        ActivityController<ProcessWhiteListActivity> white = Robolectric.buildActivity(ProcessWhiteListActivity.class).setup();
        assertEquals(View.VISIBLE, white.get().findViewById(R.id.emptyTips).getVisibility());

        white.get().findViewById(R.id.addBtn).performClick();
        Intent next = shadowOf(white.get()).getNextStartedActivity();
        assertEquals(ProcessBlackListActivity.class.getName(), next.getComponent().getClassName());
        ProcessBlackListActivity pick = Robolectric.buildActivity(ProcessBlackListActivity.class, next).setup().get();
        clickRow(pick.findViewById(R.id.whiteListView), R.id.actionBtn);
        assertEquals(Collections.singleton("com.keep.alive"), AppPrefs.INSTANCE.getWhiteList());

        white.pause().resume();
        RecyclerView list = white.get().findViewById(R.id.whiteListView);
        assertEquals(View.VISIBLE, list.getVisibility());
        clickRow(list, R.id.iv_action);
        assertTrue(AppPrefs.INSTANCE.getWhiteList().isEmpty());
        assertEquals(View.VISIBLE, white.get().findViewById(R.id.emptyTips).getVisibility());
    }

    /** A reminder row's switch is stored and shown again when the screen is reopened. */
    @Test
    public void reminderSwitchPersists() {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        boolean before = AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Boost);
        assertEquals(before, screen.findViewById(R.id.boostRoot).isSelected());

        screen.findViewById(R.id.boostRoot).performClick();
        assertEquals(!before, AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Boost));
        ReminderActivity again = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertEquals(!before, again.findViewById(R.id.boostRoot).isSelected());
    }

    /** The realtime switch shows the install-check flag it saves, not the RAM flag. */
    @Test
    public void realtimeSwitchShowsTheInstallCheckFlag() {
        AppPrefs.INSTANCE.setCheckInstallApp(false);
        AppPrefs.INSTANCE.setCheckRamRealtime(true);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.realtimeSwitch).isSelected());
        assertTrue(screen.findViewById(R.id.ramSwitch).isSelected());

        screen.findViewById(R.id.realtimeRoot).performClick();
        assertTrue(AppPrefs.INSTANCE.isCheckInstallApp());
    }

    /** The profile's phone information and settings rows open those screens. */
    @Test
    public void profileRowsOpenPhoneInfoAndSettings() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.phoneInfoRoot).performClick();
        assertEquals(PhoneInfoActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.settingsRoot).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
