/*
 * Home screen that routes taps on feature tiles to their screens, but only once the permissions
 * each tile needs are granted. A tap records the tile in pendingTarget and calls
 * openWithPermissions. If something is missing, the first missing permission is asked for by a
 * runtime request, a settings flow or a prompt dialog, and onResume then calls openPendingTarget
 * for one retry. Every startActivity clears pendingTarget, so a target is not reopened after any
 * launch. onResume also refreshes the RAM and temperature labels, the storage text and the
 * permission button, while the lifecycle methods start and stop the animated header views.
 */
package com.mireria.speedup.captain.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.apps.AppsMainActivity;
import com.mireria.speedup.captain.activity.battery.BatteryOptMainActivity;
import com.mireria.speedup.captain.activity.cpu.CpuMainActivity;
import com.mireria.speedup.captain.activity.image.ImageScanActivity;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.activity.largefile.LargeFilesMainActivity;
import com.mireria.speedup.captain.activity.notification.NotificationManagerMainActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity;
import com.mireria.speedup.captain.activity.profile.ProfileActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.app.FeedbackHelper;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.permission.DeviceStats;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.permission.PermissionUtils;
import com.mireria.speedup.captain.base.view.HomeFinishView;
import com.mireria.speedup.captain.base.view.HomeHeartbeatsView;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.dialog.PromptDialog;
import com.mireria.speedup.captain.dialog.RatingDialog;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.helper.InstalledPackages;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.helper.StorageUtils;
import com.mireria.speedup.captain.model.PhoneInfo;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class MainActivity extends BaseActivity implements View.OnClickListener {
    private HashMap viewCache;
    /**
     * Time of the last accepted click in epoch milliseconds; it starts at 0, so the first tap
     * always passes isClickTooFast.
     */
    private long lastClickTime;
    /**
     * Request code for runtime storage requests; only results with this code lead to the app
     * services being initialised in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 255;
    /**
     * Request code for non-storage permission requests; onActivityResult answers it by asking for
     * storage again with request code 0, which onRequestPermissionsResult does not act on.
     */
    private final int activityResultRequestCode = 2;
    /**
     * Requested on every creation, and checked as a whole when the permission result comes back.
     */
    private final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Tile ids held in pendingTarget; -1 means no tile is waiting, and 3 is not used by any tile.
     */
    private final int noTarget = -1;
    private final int junkTarget = 1;
    private final int boostTarget = 2;
    private final int cpuTarget = 4;

    private final int batteryTarget = 5;

    private final int appsTarget = 6;

    private final int photosTarget = 7;

    private final int largeFilesTarget = 8;

    private final int notificationTarget = 9;

    // Screen to open on resume once its permissions are granted
    private int pendingTarget = -1;

    /**
     * Static accessor used by the prompt dialog's anonymous callback to read the no-target value.
     */
    public static final int getNoTarget(MainActivity activity) {
        return activity.noTarget;
    }

    /**
     * Static setter used by the same callback to clear the waiting tile.
     */
    public static final void setPendingTarget(MainActivity activity, int pendingTarget) {
        activity.pendingTarget = pendingTarget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Storage is requested on every creation, before the user taps anything.
        requestStoragePermissions();
        PayHelper payHelper = PayHelper.INSTANCE;
        View findCachedView = findCachedView(R.id.noAdBtn);
        payHelper.showPayButton(findCachedView, new TextView(this), new TextView(this));
    }

    private final void requestStoragePermissions() {
        PermissionUtils.INSTANCE.requestPermissions(this, this.permissionRequestCode, this.storagePermissions);
    }

    private final void updatePermissionButton() {
        // The permission button is visible only while at least one permission reported by
        // PermissionGuide is still missing.
        if (PermissionGuide.INSTANCE.hasAllPermissions(this)) {
            View findCachedView = findCachedView(R.id.permissionBtn);
            findCachedView.setVisibility(View.GONE);
            return;
        }
        View findCachedView2 = findCachedView(R.id.permissionBtn);
        findCachedView2.setVisibility(View.VISIBLE);
    }


    /**
     * Handles one missing permission in one of three ways. Settings-based types get a prompt
     * dialog. Storate, spelled as in the enum, gets a runtime request under permissionRequestCode.
     * Any other type is requested under activityResultRequestCode, whose result comes back through
     * onActivityResult.
     */
    private final <T extends Activity> void checkPermissionThenOpen(Class<T> cls, PermissionGuide.PermissionType type) {
        if (PermissionGuide.INSTANCE.isSettingsBased(type)) {
            showPermissionDialog(cls, type);
        } else if (type == PermissionGuide.PermissionType.Storate) {
            PermissionGuide.INSTANCE.requestPermission(this, this.permissionRequestCode, type);
        } else {
            PermissionGuide.INSTANCE.requestPermission(this, this.activityResultRequestCode, type);
        }
    }

    /**
     * Retries the remembered tile with the same permission types as its tap, then clears it
     * whatever happened, so each target gets one attempt per resume.
     */
    private final void openPendingTarget() {
        switch (pendingTarget) {
            case junkTarget:
                openWithPermissions(JunkMainActivity.class, PermissionGuide.PermissionType.Storate);
                break;

            case boostTarget:
                openWithPermissions(BoostMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
                break;

            case cpuTarget:
                openWithPermissions(CpuMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
                break;

            case batteryTarget:
                openWithPermissions(BatteryOptMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
                break;

            case appsTarget:
                openWithPermissions(AppsMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.Accessibility);
                break;

            case photosTarget:
                openWithPermissions(ImageScanActivity.class, PermissionGuide.PermissionType.Storate);
                break;

            case largeFilesTarget:
                openWithPermissions(LargeFilesMainActivity.class, PermissionGuide.PermissionType.Storate);
                break;

            case notificationTarget:
                openWithPermissions(NotificationManagerMainActivity.class);
                break;

            default:
                break;
        }

        pendingTarget = noTarget;
    }

    /**
     * For example, with the last click at 10,000 ms, a tap at 10,800 ms gives 800 < 1000 and is
     * dropped, while a tap at 11,000 ms gives exactly 1000 and passes.
     */
    private final boolean isClickTooFast() {
        return System.currentTimeMillis() - this.lastClickTime < 1000;
    }

    private final <T extends Activity> void openWithPermissions(Class<T> cls, PermissionGuide.PermissionType... permissionTypes) {
        // All types are checked first; if any is missing, they are walked in order and only the
        // first missing one is acted on, leaving the rest for the next resume. For example, boost
        // with storage granted and usage access missing passes i=0, stops at i=1 and asks for
        // usage access. An empty type list, as used for notifications, settings and the permission
        // screen, goes to whatever the combined check returns.
        if (!PermissionGuide.INSTANCE.arePermissionsGranted(this, Arrays.copyOf(permissionTypes, permissionTypes.length))) {
            int length = permissionTypes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (!PermissionGuide.INSTANCE.arePermissionsGranted(this, permissionTypes[i])) {
                    checkPermissionThenOpen(cls, permissionTypes[i]);
                    break;
                } else {
                    i++;
                }
            }
        } else {
            // SINGLE_TOP reuses the target if it is already on top of the task instead of stacking
            // a second copy.
            Intent intent = new Intent(this, cls).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            pendingTarget = noTarget;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.activityResultRequestCode) {
            // The storage request is repeated here with code 0, so its result does not
            // reinitialise the services below.
            PermissionUtils.INSTANCE.requestPermissions(this, 0, this.storagePermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            String[] strArr = this.storagePermissions;
            // Only when both storage permissions are granted are the retry count reset and the
            // clean SDK and virus scan started; a denial leaves them untouched.
            if (permissionUtils.isAllGranted(this, Arrays.copyOf(strArr, strArr.length))) {
                VApp.companion.getInstance().resetRetryCount();
                VApp.companion.getInstance().initCleanSdk();
                VApp.companion.getInstance().initVirusScan();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels and the permission button refresh first; openPendingTarget then retries the
        // remembered tile after the user returns from a permission prompt or settings.
        refreshStatusTexts();
        updatePermissionButton();
        HomeHeartbeatsView homeHeartbeatsView = (HomeHeartbeatsView) findCachedView(R.id.cleanView);
        if (homeHeartbeatsView != null) {
            homeHeartbeatsView.resume();
        }
        openPendingTarget();
        // The finish view restarts only if it was visible before the pause stopped it.
        if (((HomeFinishView) findCachedView(R.id.finishView)).isVisible()) {
            ((HomeFinishView) findCachedView(R.id.finishView)).start(this);
        }
        // The selected package list is replaced with a fresh empty one on every resume.
        InstalledPackages.setSelectedPackages(new ArrayList());
    }

    /**
     * For each of the boost and CPU stored times, a value equal to the install time shows the
     * label with a reading, a value less than an hour old hides it, and anything older shows it
     * again. For example, a stored time of 1,000,000 with the current time at 3,400,000 gives
     * 2,400,000 < 3,600,000, so the label is hidden; once the gap reaches 3,600,000 it shows
     * again.
     */
    private final void refreshStatusTexts() {
        long currentTimeMillis = System.currentTimeMillis();
        String cpuTem = PhoneInfo.Companion.getCpuTem(this);
        long funTime = AppPrefs.INSTANCE.getFunTime(NotificationHelper2.NotifyType.Boost);
        long installTime = AppPrefs.INSTANCE.getInstallTime();
        if (funTime == installTime) {
            TextView textView = (TextView) findCachedView(R.id.ramProgressTv);
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) findCachedView(R.id.ramProgressTv);
            textView2.setText(DeviceStats.INSTANCE.getUsedRamPercent(this) + "%");
        } else if (currentTimeMillis - funTime < 3600000) {
            TextView textView3 = (TextView) findCachedView(R.id.ramProgressTv);
            textView3.setVisibility(View.GONE);
        } else {
            TextView textView4 = (TextView) findCachedView(R.id.ramProgressTv);
            textView4.setVisibility(View.VISIBLE);
            TextView textView5 = (TextView) findCachedView(R.id.ramProgressTv);
            textView5.setText(DeviceStats.INSTANCE.getUsedRamPercent(this) + "%");
        }
        long funTime2 = AppPrefs.INSTANCE.getFunTime(NotificationHelper2.NotifyType.Cpu);
        if (funTime2 == installTime) {
            TextView textView6 = (TextView) findCachedView(R.id.temperatureTv);
            textView6.setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.temperatureTv)).setText(cpuTem + "\u2103");
        } else if (currentTimeMillis - funTime2 < 3600000) {
            TextView textView7 = (TextView) findCachedView(R.id.temperatureTv);
            textView7.setVisibility(View.GONE);
        } else {
            TextView textView8 = (TextView) findCachedView(R.id.temperatureTv);
            textView8.setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.temperatureTv)).setText(cpuTem + "\u2103");
        }
        NotificationHelper.INSTANCE.show(this, null);
        TextView textView9 = (TextView) findCachedView(R.id.junkTips);
        // The junk tile text is refreshed with current storage usage on every resume.
        textView9.setText(StorageUtils.getStorageUsage(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The header animation is paused and the finish view stopped here, mirroring what onResume
        // restarts; only cleanView is null-checked.
        HomeHeartbeatsView homeHeartbeatsView = (HomeHeartbeatsView) findCachedView(R.id.cleanView);
        if (homeHeartbeatsView != null) {
            homeHeartbeatsView.pause();
        }
        ((HomeFinishView) findCachedView(R.id.finishView)).stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header view is fully stopped only when the activity is destroyed, not on every
        // pause.
        HomeHeartbeatsView homeHeartbeatsView = (HomeHeartbeatsView) findCachedView(R.id.cleanView);
        if (homeHeartbeatsView != null) {
            homeHeartbeatsView.stop();
        }
    }

    /**
     * When the dialog closes, a mandatory permission type keeps the user on this screen. Otherwise
     * the target opens without waiting for the permission, and pendingTarget is cleared so that
     * onResume does not open it a second time.
     */
    private final <T extends Activity> void showPermissionDialog(Class<T> cls, PermissionGuide.PermissionType permissionType) {
        new PromptDialog(this, permissionType, new PromptDialog.CloseCallback() {
            @Override
            public void onClose() {
                if (permissionType.isMandatory()) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, cls);
                MainActivity.this.startActivity(intent);
                setPendingTarget(MainActivity.this, getNoTarget(MainActivity.this));
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Taps less than one second after the last accepted one are ignored, and they do not
        // update lastClickTime.
        if (isClickTooFast()) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        HomeHeartbeatsView homeHeartbeatsView = (HomeHeartbeatsView) findCachedView(R.id.cleanView);
        // The junk tile is the center image inside the heartbeats view, so it is looked up there
        // and not through the cache.
        if (Intrinsics.areEqual(v, (ImageView) homeHeartbeatsView.findViewById(R.id.centerView))) {
            pendingTarget = junkTarget;
            openWithPermissions(JunkMainActivity.class, PermissionGuide.PermissionType.Storate);
            // The opening ad is requested after every tile tap, whether the screen opened or a
            // permission step began.
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.phoneBoostRoot))) {
            pendingTarget = boostTarget;
            openWithPermissions(BoostMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.cpuRoot))) {
            pendingTarget = cpuTarget;
            openWithPermissions(CpuMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.batteryRoot))) {
            pendingTarget = batteryTarget;
            openWithPermissions(BatteryOptMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.UsageAccess);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (FrameLayout) findCachedView(R.id.appsRoot))) {
            pendingTarget = appsTarget;
            openWithPermissions(AppsMainActivity.class, PermissionGuide.PermissionType.Storate, PermissionGuide.PermissionType.Accessibility);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (FrameLayout) findCachedView(R.id.photosRoot))) {
            pendingTarget = photosTarget;
            openWithPermissions(ImageScanActivity.class, PermissionGuide.PermissionType.Storate);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, (FrameLayout) findCachedView(R.id.largeFilesRoot))) {
            pendingTarget = largeFilesTarget;
            openWithPermissions(LargeFilesMainActivity.class, PermissionGuide.PermissionType.Storate);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, findCachedView(R.id.notificationRoot))) {
            pendingTarget = notificationTarget;
            openWithPermissions(NotificationManagerMainActivity.class);
            AdManager.instance.showOpeningAd();
        } else if (Intrinsics.areEqual(v, findCachedView(R.id.settingsBtn))) {
            // Settings, permission and no-ads taps set no pendingTarget, so they are never retried
            // on resume.
            openWithPermissions(ProfileActivity.class);
        } else if (Intrinsics.areEqual(v, findCachedView(R.id.permissionBtn))) {
            openWithPermissions(PermissionActivity.class);
        } else if (Intrinsics.areEqual(v, findCachedView(R.id.noAdBtn))) {
            PayHelper.INSTANCE.showPayDialog(this, Section.Home, null);
        }
    }

    @Override
    public void onBackPressed() {
        // If a rating prompt is due, only the rating dialog shows. Otherwise the finish view
        // starts and a reward ad is requested; super.onBackPressed is never called here.
        if (FeedbackHelper.INSTANCE.promptRatingIfDue(this)) {
            new RatingDialog(this).show();
            return;
        }
        ((HomeFinishView) findCachedView(R.id.finishView)).start(this);
        AdManager.instance.showRewardAd();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        pendingTarget = noTarget;
    }


    // Looks a view up by id once and caches it
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // Null lookups are cached but read back as null, so ids missing from the layout are looked
        // up again on each call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
