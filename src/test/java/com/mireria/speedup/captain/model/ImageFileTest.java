package com.mireria.speedup.captain.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageFileTest {

    /** The photo lists drop a second entry for the same file, whatever its other fields say. */
    @Test
    public void sameFileIsListedOnceAndResourcesAreLinked() {
        List<ImageFile> files = new ArrayList<>();
        for (ImageFile f : new ImageFile[] {
                new ImageFile("/sdcard/DCIM/a.jpg", "2026-12-01", "x", false, false, 1, 10),
                new ImageFile("/sdcard/DCIM/A.JPG", "2026-12-02", "y", true, false, 2, 20),
                new ImageFile("/sdcard/DCIM/b.jpg", "2026-12-01", "x", false, false, 3, 10)}) {
            if (!files.contains(f)) {
                files.add(f);
            }
        }
        assertEquals(2, files.size());
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("Speedup Captain", app.getString(R.string.app_name));
    }
}
