package com.mireria.speedup.captain.activity.infomation;

import static com.mireria.speedup.captain.activity.notification.NotificationCleanerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    /** The screen shows the device's model, its total RAM and the used/total RAM ring text. */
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
    }
}
