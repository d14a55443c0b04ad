package com.mireria.speedup.captain.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    /** Forgets the open store and AppPrefs' handle, as a new process would start, and opens it again. */
    static void reopen(VApp app) throws Exception {
        Field opened = MMKV.class.getDeclaredField("opened");
        opened.setAccessible(true);
        ((Map<?, ?>) opened.get(null)).clear();
        Field store = AppPrefs.class.getDeclaredField("mSP");
        store.setAccessible(true);
        store.set(null, null);
        AppPrefs.INSTANCE.init(app);
    }

    @Test
    public void valuesSurviveANewInstance() throws Exception {
        VApp app = ApplicationProvider.getApplicationContext();
        reopen(app);
        AppPrefs.INSTANCE.setGpuName("Adreno 640");
        AppPrefs.INSTANCE.addWhiteListPkg("com.example.kept");

        reopen(app);
        assertEquals("Adreno 640", AppPrefs.INSTANCE.getGpuName());
        assertTrue(AppPrefs.INSTANCE.getWhiteList().contains("com.example.kept"));
    }
}
