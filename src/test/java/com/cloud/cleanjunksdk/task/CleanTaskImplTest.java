package com.cloud.cleanjunksdk.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cloud.cleanjunksdk.ad.AdSwitch;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.cacheforone.CacheBeanForOne;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The scans start behind the API-key check, from CleanTaskImpl, on the shipped rule database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanTaskImplTest {
    private Application app;
    private File root;
    private final Map<String, Long> found = new HashMap<>();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        // the tasks run in place; what they post waits on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void found(String kind, String path, long size) {
        found.put(kind + " " + path, size);
    }

    /** Other locales fall back to the English descriptions (fr has none). */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void startScanEmitsEachJunkFileWithItsSizeThenSixSucceedCalls() throws IOException {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.facebook.katana";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        File cache = write("Android/data/com.facebook.katana/cache/img/a.bin", 100).getParentFile().getParentFile();
        File tmp = write("Download/x.tmp", 10);
        File apk = write("Download/z.apk", 30);
        File log = write("Download/y.log", 20);
        File leftOver = write("Android/data/com.whatsapp/cache/w.bin", 40);

        new CleanTaskImpl(app).startScan(new JunkScanCallback() {
            public void onCacheJunkEmitOne(CacheBean bean) {
                for (PathBean path : bean.getPathBeen()) {
                    found("cache", path.getCleanPath(), path.getSize());
                }
            }
            public void onTmpJunkEmitOne(TmpBean bean) { found("tmp", bean.getPath(), bean.getSize()); }
            public void onApkJunkEmitOne(ApkBean bean) { found("apk", bean.getPath(), bean.getSize()); }
            public void onLogJunkEmitOne(LogBean bean) { found("log", bean.getPath(), bean.getSize()); }
            public void onAdJunkEmitOne(AdvBean bean) { found("ad", bean.getPath(), bean.getSize()); }
            public void onResidualEmitOne(ResidualBean bean) { found("residual", bean.getPath(), bean.getSize()); }
            public void onCacheJunkSucceed() { calls.add("cache"); }
            public void onTmpJunkScanSucceed() { calls.add("tmp"); }
            public void onApkJunkScanSucceed() { calls.add("apk"); }
            public void onLogJunkScanSucceed() { calls.add("log"); }
            public void onAdJunkSucceed() { calls.add("ad"); }
            public void onResidualJunkSucceed() { calls.add("residual"); }
            public void onTimeOut() { calls.add("timeout"); }
            public void error(int code, Throwable throwable) { calls.add("error " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Long> expected = new HashMap<>();
        expected.put("cache " + cache.getPath(), 100L);
        expected.put("tmp " + tmp.getPath(), 10L);
        expected.put("apk " + apk.getPath(), 30L);
        expected.put("log " + log.getPath(), 20L);
        expected.put("residual " + leftOver.getPath(), 40L);
        assertEquals(expected, found);
        Collections.sort(calls);
        assertEquals(Arrays.asList("ad", "apk", "cache", "log", "residual", "tmp"), calls);
    }

    /**
     * One app has its cache folder, the other only a log beside other files, which counts alone;
     * zh-TW descriptions fall back to the Chinese ones.
     */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void cacheForOneScanMeasuresEachRequestedApp() throws IOException {
        File cache = write("Android/data/com.facebook.katana/cache/a.bin", 100).getParentFile();
        File log = write("Android/data/com.instagram.android/debug.log", 20);
        write("Android/data/com.instagram.android/files/big.bin", 500);

        new CleanTaskImpl(app).startCacheForOneScan(new ArrayList<>(Arrays.asList("com.facebook.katana", "com.instagram.android")),
                new CacheSpecificCallback() {
                    public void onCacheJunkEmitOne(CacheBeanForOne bean) {
                        for (PathBean path : bean.getPathBeen()) {
                            found(bean.getPackageName(), path.getCleanPath(), path.getSize());
                        }
                    }
                    public void onCacheJunkSucceed() { calls.add("succeed"); }
                    public void error(int code, Throwable throwable) { calls.add("error " + code); }
                    public void onTimeOut() { calls.add("timeout"); }
                });
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Long> expected = new HashMap<>();
        expected.put("com.facebook.katana " + cache.getPath(), 100L);
        expected.put("com.instagram.android " + log.getPath(), 20L);
        assertEquals(expected, found);
        assertEquals(Collections.singletonList("succeed"), calls);
    }

    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void rulesTheScansRestOn() {
        new CleanTaskImpl(app);
        SQLiteDatabase db = AdSwitch.openDatabase("c");
        // each package has one row (a second would be emitted twice), routed to a folder spec
        assertEquals(count(db, "select count(distinct b) from b"), count(db, "select count(*) from b"));
        assertEquals(0, count(db, "select count(*) from b where not exists (select 1 from e inner join c on e.c = c.a"
                + " where ',' || b.c || ',' like '%,' || e.a || ',%')"));
        db.close();
    }
}
