package com.mireria.speedup.captain.activity.apps;

import static com.mireria.speedup.captain.activity.largefile.LargeFilesMainActivityTest.open;
import static com.mireria.speedup.captain.activity.largefile.LargeFilesMainActivityTest.waitFor;
import static com.mireria.speedup.captain.activity.notification.NotificationCleanerTest.installLaunchable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.helper.AppCacheManager;
import com.mireria.speedup.captain.helper.CleanHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsMainActivityTest {

    private static File write(File root, String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[100]);
        return file;
    }

    /**
     * An app cache (a folder with one file), a log in another app's data folder (its size shown), two
     * user apps and an APK are found and counted; cleaning the caches and deleting the APK remove the files.
     */
    @Test
    public void findsCacheUserAppAndApkThenDeletesTheApk() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // offline: the SDK's key check passes by its own rule and reaches no server
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        installLaunchable(app, "com.whatsapp");
        installLaunchable(app, "com.instagram.android");
        File root = Environment.getExternalStorageDirectory();
        File cache = write(root, "Android/data/com.whatsapp/cache/c.bin");
        write(root, "Android/data/com.instagram.android/debug.log"); // outside its cache folder
        File apk = write(root, "Download/old.apk");
        ((VApp) app).initCleanSdk();
        waitFor(() -> CleanHelper.INSTANCE.getCleaner() != null);

        ActivityController<AppsMainActivity> controller = Robolectric.buildActivity(AppsMainActivity.class).create();
        AppsMainActivity apps = controller.get();
        List<String> tips = new ArrayList<>(); // every tip shown while scanning
        ((TextView) apps.findViewById(R.id.tipsTv)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) { tips.add(s.toString()); }
            public void afterTextChanged(Editable s) {}
        });
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> apps.findViewById(R.id.loadFinishRoot).getVisibility() == View.VISIBLE);
        assertTrue(tips.toString(), tips.contains("com.instagram.android 100 B"));
        assertEquals("200 B", ((TextView) apps.findViewById(R.id.cacheSizeTv)).getText().toString());
        assertEquals("2", ((TextView) apps.findViewById(R.id.installedAppCountTv)).getText().toString());
        assertEquals("1", ((TextView) apps.findViewById(R.id.apkFileCountTv)).getText().toString());
        assertEquals("3 Files Found", ((TextView) apps.findViewById(R.id.topTipsTv)).getText().toString());

        Activity caches = open(apps, R.id.appCacheRoot);
        caches.findViewById(R.id.cleanBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        waitFor(() -> !cache.exists());

        Activity list = open(apps, R.id.apkFilesRoot);
        waitFor(() -> list.findViewById(R.id.root) != null); // APKs start selected
        list.findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        waitFor(() -> !apk.exists());
    }

    private static void removed(Application app, String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With no apps listed, an app removed meanwhile and a return to the screen keep the empty view. */
    @Test
    public void emptyAppListStaysAfterAnAppIsRemoved() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppCacheManager.instance.clear();
        ActivityController<InstalledAppListActivity> controller = Robolectric.buildActivity(InstalledAppListActivity.class).setup();
        View empty = controller.get().findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        removed(app, "com.whatsapp");
        controller.pause().resume();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Of two apps, one is removed: the other can still be ticked, and a return to the screen uninstalls nothing. */
    @Test
    public void lastListedAppIsSelectedWithoutStartingAnUninstall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppCacheManager.instance.clear();
        for (String pkg : new String[] {"com.whatsapp", "com.instagram.android"}) {
            installLaunchable(app, pkg);
            ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo;
            info.sourceDir = write(app.getCacheDir(), pkg + "/base.apk").getPath(); // the list reads each app's APK and data size
            info.dataDir = new File(app.getCacheDir(), pkg + "/data").getPath();
            AppCacheManager.instance.addPackageName(pkg);
        }
        ActivityController<InstalledAppListActivity> controller = Robolectric.buildActivity(InstalledAppListActivity.class).setup();
        InstalledAppListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);

        removed(app, "com.whatsapp");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the list out again
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.findViewById(R.id.uninstallBtn).isEnabled());

        controller.pause().resume(); // selected, not confirmed
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
