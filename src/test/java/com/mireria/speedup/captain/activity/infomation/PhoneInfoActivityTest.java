package com.mireria.speedup.captain.activity.infomation;

import static com.mireria.speedup.captain.activity.notification.NotificationCleanerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    /** The screen shows the device's model, its CPU name, its total RAM and the used/total RAM ring text. */
    @Test
    public void showsModelAndRam() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowBuild.setModel("Pixel Test");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        PhoneInfoActivity screen = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        TextView model = screen.findViewById(R.id.modelNameTv);
        waitFor(() -> "Pixel Test".contentEquals(model.getText()));
        assertEquals(Formatter.formatFileSize(app, 4L << 30), ((TextView) screen.findViewById(R.id.ramValueTv)).getText().toString());
        String ring = ((TextView) screen.findViewById(R.id.ramProgressTv)).getText().toString();
        assertTrue(ring, ring.matches("3[.0-9]*/4[.0-9]*GB"));
        // The CPU name is the "Hardware" line's value, not the first line's processor index.
        assertNotEquals("0", ((TextView) screen.findViewById(R.id.cpuNameTv)).getText().toString());
    }

    /** The storage ring shows used over total space, both of the shared storage (4 KB blocks). */
    @Test
    public void storageRingShowsUsedOfTotalOnOneVolume() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 1 << 18, 1 << 18); // 16 GB, 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 << 20, 2 << 20, 2 << 20); // 32 GB, 8 GB free

        PhoneInfoActivity screen = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        TextView storage = screen.findViewById(R.id.storageProgressTv);
        waitFor(() -> storage.length() > 0);
        assertEquals("15.00/16.00GB", storage.getText().toString());
    }
}
