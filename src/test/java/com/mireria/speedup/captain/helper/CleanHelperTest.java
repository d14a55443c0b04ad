package com.mireria.speedup.captain.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.model.CleanInfo;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanHelperTest {

    private static CleanInfo info(File file) throws Exception {
        file.createNewFile();
        CleanInfo info = new CleanInfo();
        info.setPath(file.getPath());
        return info;
    }

    /** deleteFiles removes the chosen files only and drops the uninstall reminder's fake entry. */
    @Test
    public void deleteFilesRemovesChosenFiles() throws Exception {
        File dir = ApplicationProvider.<Context>getApplicationContext().getCacheDir();
        File chosen = new File(dir, "a.tmp");
        File kept = new File(dir, "b.log");
        ArrayList<CleanInfo> infos = new ArrayList<>();
        infos.add(info(chosen));
        info(kept);
        CleanHelper.INSTANCE.createFakeInfo(1000L, "com.gone.app");
        infos.add(CleanHelper.INSTANCE.getFakeInfo());
        assertFalse(infos.get(0).isFake());

        CleanHelper.INSTANCE.deleteFiles(infos);
        assertFalse(chosen.exists());
        assertTrue(kept.exists());
        assertNull(CleanHelper.INSTANCE.getFakeInfo());
    }
}
