/*
 * Lists the permissions a package requests and drives runtime permission requests through the
 * transparent PermissionActivity. The state of a request (permission list, callbacks and the
 * granted, denied and denied-forever lists) sits on the static sInstance, while the write-settings
 * and overlay screens report through the static overlayCallback and settingsCallback.
 * PermissionActivity reads a TYPE extra: 1 asks for the runtime permissions, 2 opens the
 * write-settings screen and 3 the overlay screen. Results are classified and passed to the
 * callbacks, and each callback is cleared after it runs.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    /**
     * Receives the outcome of the write-settings screen, request code 2.
     */
    private static PermissionCallback overlayCallback;
    /**
     * Receives the outcome of the overlay screen, request code 3, checked after a 100 ms delay.
     */
    private static PermissionCallback settingsCallback;
    /**
     * State of the request in progress; when it is null, PermissionActivity logs an error and
     * finishes.
     */
    private static PermissionUtils sInstance;
    private RationaleCallback rationaleCallback;
    private PermissionCallback permissionCallback;
    private ResultCallback resultCallback;
    private ActivityCallback activityCallback;
    /**
     * Its size is compared with grantedList's size to decide that every requested permission was
     * granted.
     */
    private Set<String> requestedSet;
    private List<String> permissionList;
    private List<String> grantedList;
    private List<String> deniedList;
    private List<String> deniedForeverList;

    /**
     * Permissions this app's own manifest requests.
     */
    public static List<String> getPermissions() {
        return getPermissions(Utils.getApp().getPackageName());
    }

    public static List<String> getPermissions(String packageName) {
        PackageManager pm = Utils.getApp().getPackageManager();

        PackageInfo pi;
        try {
            // Without GET_PERMISSIONS, requestedPermissions is not filled in.
            pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty list instead of an exception.
            return Collections.emptyList();
        }

        String[] permissions = pi.requestedPermissions;
        // requestedPermissions is null when the package requests nothing; Arrays.asList wraps the
        // array as a fixed-size list.
        return permissions != null ? Arrays.asList(permissions) : Collections.emptyList();
    }

    /**
     * Puts each entry of permissionList in grantedList or deniedList; a denied permission for
     * which the system advises no rationale also goes to deniedForeverList. All four lists must be
     * non-null first.
     */
    private void classifyPermissions(Activity activity) {
        Iterator iterator = permissionList.iterator();
        while (iterator.hasNext()){
            String p = (String) iterator.next();
            if(isGranted(p)){
                grantedList.add(p);
            }else{
                deniedList.add(p);
                if(!activity.shouldShowRequestPermissionRationale(p)){
                    deniedForeverList.add(p);
                }
            }
        }
    }

    private static boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install time, so they count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so callers must run on M or later.
     */
    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(Utils.getApp());
    }

    /**
     * Settings.System.canWrite also needs API 23 or later.
     */
    public static boolean canWriteSettings() {
        return Settings.System.canWrite(Utils.getApp());
    }

    /**
     * True when at least one activity can handle the intent, so the settings screens are started
     * only if something will open.
     */
    private static boolean isIntentResolvable(Intent intent) {
        List resInfo = Utils.getApp().getPackageManager().queryIntentActivities(intent, 65536);
        return resInfo.size() > 0;
    }

    /**
     * Runs once the system returns a result: classify first so the callbacks see the filled lists.
     */
    private void handleRequestResult(Activity activity) {
        classifyPermissions(activity);
        invokeCallbacks();
    }

    /**
     * Returns true when a rationale was handed out, which makes PermissionActivity.onCreate stop
     * before requesting. Without a rationaleCallback it returns false at once. At the first
     * permission for which the system advises a rationale, it classifies the list and gives the
     * callback an empty token; either way rationaleCallback is cleared so it fires once at most.
     */
    private boolean handleRationale(Activity activity) {
        if (rationaleCallback == null) {
            return false;
        } else {
            boolean shouldShowRationale=false;
            Iterator iterator = permissionList.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    String p = (String)iterator.next();
                    if (activity.shouldShowRequestPermissionRationale(p)) {
                        shouldShowRationale = true;
                        classifyPermissions(activity);
                        rationaleCallback.onRationale(new RationaleCallback.RationaleToken() {});
                        // break leaves only the inner loop; the outer loop then returns on its
                        // first pass.
                        break;
                    }
                }
                rationaleCallback = null;
                return shouldShowRationale;
            }
        }
    }

    private void invokeCallbacks() {
        if (permissionCallback != null) {
            // Success means nothing was asked for or the sizes match; for example 3 requested and
            // 3 granted calls onGranted, while 3 requested, 2 granted and 1 denied calls onDenied.
            // If neither holds, no method is called but the callback is still cleared.
            if (permissionList.size() == 0 || requestedSet.size() == grantedList.size()) {
                permissionCallback.onGranted();
            } else if (!deniedList.isEmpty()) {
                permissionCallback.onDenied();
            }
            permissionCallback = null;
        }

        if(resultCallback!=null){
            if (permissionList.size() == 0 || requestedSet.size() == grantedList.size()) {
                resultCallback.onGranted(grantedList);
            } else if (!deniedList.isEmpty()) {
                // The first argument is the denied-forever subset, the second every denied
                // permission.
                resultCallback.onDenied(deniedForeverList, deniedList);
            }

            resultCallback = null;
        }
        // Clearing the rest ends the request, so a later result cannot reach these callbacks.
        rationaleCallback = null;
        activityCallback = null;
    }

    @TargetApi(23)
    private static void requestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package URI opens the screen for this app only.
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        if (isIntentResolvable(intent)) {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    @TargetApi(23)
    private static void requestWriteSettings(Activity activity, int requestCode) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // Same pattern as the overlay screen; onCreate starts it with request code 2.
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        if (isIntentResolvable(intent)) {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    static {
        sInstance = null;
        // Runs during class initialization, so Utils.getApp() must already return the application
        // when PermissionUtils is first used.
        getPermissions();
    }

    /**
     * Outcome with the permission lists attached.
     */
    public interface ResultCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /**
     * Outcome as a plain granted or denied.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Receives PermissionActivity before its super.onCreate runs.
     */
    public interface ActivityCallback {
        void onActivity(Activity activity);
    }

    /**
     * Called with an empty token when a rationale should be shown.
     */
    public interface RationaleCallback {
        void onRationale(RationaleCallback.RationaleToken rationaleToken);

        public interface RationaleToken {
        }
    }

    /**
     * Host activity for the three request flows; it finishes after handling a result.
     */
    public static class PermissionActivity extends Activity {
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Any touch finishes the activity and consumes the event.
            this.finish();
            return true;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Code 2 comes from requestWriteSettings: canWriteSettings is reported to
            // overlayCallback, which is then cleared.
            if (requestCode == 2) {
                if (PermissionUtils.overlayCallback == null) return;
                if (PermissionUtils.canWriteSettings()) {
                    PermissionUtils.overlayCallback.onGranted();
                } else {
                    PermissionUtils.overlayCallback.onDenied();
                }
                PermissionUtils.overlayCallback = null;
            } else if (requestCode == 3) {
                if (PermissionUtils.settingsCallback == null) return;
                Utils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PermissionUtils.canDrawOverlays()) {
                            PermissionUtils.settingsCallback.onGranted();
                        } else {
                            PermissionUtils.settingsCallback.onDenied();
                        }

                        PermissionUtils.settingsCallback = null;
                    }
                }, 100L);
            }
            this.finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // NOT_TOUCHABLE lets touches go to the windows below, while WATCH_OUTSIDE_TOUCH still
            // reports touches outside the window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // A missing TYPE extra counts as 1, the runtime permission flow.
            int type = getIntent().getIntExtra("TYPE", 1);
            if (type == 1) {
                if (PermissionUtils.sInstance == null) {
                    super.onCreate(savedInstanceState);
                    Log.e("PermissionUtils", "request permissions failed");
                    this.finish();
                } else {
                    if (PermissionUtils.sInstance.activityCallback != null) {
                        PermissionUtils.sInstance.activityCallback.onActivity(this);
                    }

                    super.onCreate(savedInstanceState);
                    // When a rationale was handed out, no request is made here.
                    if (PermissionUtils.sInstance.handleRationale(this)) {
                        return;
                    }

                    if(PermissionUtils.sInstance.permissionList!=null){
                        int len = PermissionUtils.sInstance.permissionList.size();
                        // An empty list finishes at once without asking the system.
                        if (len <= 0) {
                            this.finish();
                            return;
                        }
                        // Request code 1; the answer arrives in onRequestPermissionsResult.
                        this.requestPermissions(PermissionUtils.sInstance.permissionList.toArray(new String[len]), 1);
                    }
                }
            } else if (type == 2) {
                super.onCreate(savedInstanceState);
                PermissionUtils.requestWriteSettings(this, 2);
            } else if (type == 3) {
                super.onCreate(savedInstanceState);
                PermissionUtils.requestOverlayPermission(this, 3);
            }

        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The system's permissions and grantResults arrays are not read; the outcome is worked
            // out again from permissionList with isGranted, and the activity finishes in either
            // case.
            if (PermissionUtils.sInstance != null && PermissionUtils.sInstance.permissionList != null) {
                PermissionUtils.sInstance.handleRequestResult(this);
            }
            this.finish();
        }
    }
}
