package com.mireria.speedup.captain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.battery.BatteryListActivity;
import com.mireria.speedup.captain.activity.battery.BatteryOptActivity;
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity;
import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.activity.cpu.CpuActivity;
import com.mireria.speedup.captain.activity.cpu.CpuListActivity;
import com.mireria.speedup.captain.activity.cpu.CpuMainActivity;
import com.mireria.speedup.captain.activity.junk.JunkListActivity;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.activity.junk.JunkResultActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostListActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.model.HomeFun;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The four home functions, scan → list → act → result, each from its first screen. */
@RunWith(RobolectricTestRunner.class)
public class CleanerFlowsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Lets the clock and the screen's own threads run until the activity starts the next screen. */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("nothing started from " + activity);
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertResult(Intent intent, HomeFun fun) {
        assertEquals(CompleteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fun, intent.getSerializableExtra("fun"));
    }

    private File junk(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[100]);
        return file;
    }

    @Test
    public void junkOnStorageIsListedThenCleaned() throws Exception {
        // the scan screen's views animate in endless loops: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File tmp = junk("Download/x.tmp");
        File log = junk("Download/y.log");
        // offline, the SDK's key check passes by its own rule; the scan screen's retries pick the cleaner up
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        long start = System.currentTimeMillis();
        Activity scan = Robolectric.buildActivity(JunkMainActivity.class).setup().get();
        Intent list = next(scan);
        assertEquals(JunkListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(200L, list.getLongExtra("size", 0));
        // the scan's 60 s timeout does not open the list a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertNull(shadowOf(scan).getNextStartedActivity());
        Activity listScreen = open(list);
        RecyclerView items = listScreen.findViewById(R.id.cleanDetailsListView);
        // two types, each a title over its one file
        assertEquals(4, items.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // unticking the log file takes it off the total and out of the clean
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("100.0", ((TextView) listScreen.findViewById(R.id.total)).getText().toString());
        listScreen.findViewById(R.id.cleanBtn).performClick();
        Intent result = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(JunkResultActivity.class.getName(), result.getComponent().getClassName());

        Intent done = next(open(result));
        assertResult(done, HomeFun.Clean);
        assertFalse(tmp.exists());
        assertTrue(log.exists());
        assertTrue(MMKV.mmkvWithID("appconfig.xml").getLong("key_last_clean_time", 0) >= start);
        assertEquals("Junk files cleaned", ((TextView) open(done).findViewById(R.id.tipsTv)).getText().toString());
    }

    /** From the scan screen, the list shows the installed apps not on the white list; without accessibility the action ends on the result. */
    private void processFlow(Class<? extends Activity> scan, Class<? extends Activity> list, HomeFun fun) throws Exception {
        for (String pkg : new String[] {"com.example.game", "com.whatsapp", "com.example.kept"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        AppPrefs.INSTANCE.addWhiteListPkg("com.example.kept");

        ShadowChoreographer.setPaused(true);
        Intent listIntent = next(Robolectric.buildActivity(scan).setup().get());
        assertEquals(list.getName(), listIntent.getComponent().getClassName());
        Activity listScreen = open(listIntent);
        TextView total = listScreen.findViewById(R.id.totalTv);
        for (int i = 0; i < 50 && total.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("2", total.getText().toString());
        listScreen.findViewById(R.id.cleanBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn).performClick();
        assertResult(shadowOf(listScreen).getNextStartedActivity(), fun);
    }

    @Test
    public void phoneBoost() throws Exception {
        processFlow(BoostMainActivity.class, BoostListActivity.class, HomeFun.Boosts);
    }

    /** Without accessibility the boost screen ends on its result, and a return to it does not open the result again. */
    @Test
    public void boostOpensItsResultOnce() throws Exception {
        ShadowChoreographer.setPaused(true);
        ActivityController<BoostActivity> boost = Robolectric.buildActivity(BoostActivity.class).setup();
        assertResult(next(boost.get()), HomeFun.Boosts);
        boost.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(boost.get()).getNextStartedActivity());
    }

    /** On the selection the list stored, the close loop ends before the animation does: one result all the same. */
    private void actFlow(Class<? extends Activity> act, HomeFun fun) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(act).setup();
        // back from the one app's settings screen, then the loop ends
        screen.pause().resume().pause().resume();
        // in steps, so the paused frames carry the animation to its end
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertResult(shadowOf(screen.get()).getNextStartedActivity(), fun);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void cpuCooler() throws Exception {
        processFlow(CpuMainActivity.class, CpuListActivity.class, HomeFun.Cpu);
        actFlow(CpuActivity.class, HomeFun.Cpu);
    }

    @Test
    public void batterySaver() throws Exception {
        processFlow(BatteryOptMainActivity.class, BatteryListActivity.class, HomeFun.Battery);
        actFlow(BatteryOptActivity.class, HomeFun.Battery);
    }

    /** Back on the junk list asks: "clean" goes on to the clean, "exit" leaves the list. */
    @Test
    public void confirmDialogButtons() {
        JunkListActivity list = Robolectric.buildActivity(JunkListActivity.class).setup().get();
        list.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertEquals(JunkResultActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        assertTrue(list.isFinishing());
    }
}
