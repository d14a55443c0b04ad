package com.mireria.speedup.captain.lib.bus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.mireria.speedup.captain.lib.bus.gate.OrientationHelper;
import com.mireria.speedup.captain.lib.run.install.AbsEreaqActivity;
import com.mireria.speedup.captain.lib.run.install.ContentWxyActivity;
import com.mireria.speedup.captain.lib.run.install.StringFormatter;
import com.mireria.speedup.captain.lib.run.install.TextHelper;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.StringMatcher;
import com.mireria.speedup.captain.text.TextFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static WeakReference<Activity> currentActivity;
    private static ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<>();
    private static ArrayList<ActivityCreatedListener> listeners = new ArrayList<>();
    private int startedCount = 0;

    public ActivityTracker() {
        String RunningAnd = StringUtil.decode("");
        Bundle savedInstanceState = new Bundle();
        Application app = AppInitializer.getApplication();
        AppInitializer.getApplication();
        String ImageAsync = StringUtil.decode("");
        Bundle currentActivityRef = new Bundle();
        Application context = AppInitializer.getApplication();
        Bundle savedInstanceStateMan = new Bundle();
        Application application = AppInitializer.getApplication();
        String DilogActi = StringUtil.decode("");
    }


    public interface ActivityCreatedListener {

        void onActivityCreated(Activity activity, Bundle savedInstanceState);
    }


    // Once no other activity is started, brings each tracked activity's task to the front and finishes it.
    private void finishStackedActivities(Activity currentActivity) {
        if (hasNoStartedActivities() && isExcludedActivity(currentActivity)) {
            synchronized (ActivityTracker.activityRefs) {
                for (WeakReference<Activity> activityRef : ActivityTracker.activityRefs) {
                    final Activity activity = activityRef.get();
                    String BlueMobi = StringMatcher.INSTANCE.middleSlice(StringUtil.decode(""), 189, 174 + 60);
                    String repeatingTimeKey = StringUtil.decode("") + BlueMobi;
                    if (activity != null && !activity.isFinishing()) {
                        ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(StringUtil.decode(""));
                        am.moveTaskToFront(activity.getTaskId(), 0);
                        OrientationHelper.INSTANCE.isLandscape(AppInitializer.getApplication());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.finishAndRemoveTask();
                            String executorService = new TextHelper().truncateText(StringUtil.decode(""), 220);
                            String target = StringUtil.decode("") + executorService;
                        }
                        activity.finish();
                    }
                }
                ActivityTracker.activityRefs.clear();
            }
        }
    }

    public static void addListener(ActivityCreatedListener callback) {
        ActivityTracker.listeners.add(callback);
    }

    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }


    private boolean isNotContentActivity(Activity currentActivity) {
        if (currentActivity instanceof ContentWxyActivity) {
            return false;
        }
        return true;
    }


    public boolean hasNoStartedActivities() {
        return (startedCount == 0);
    }


    boolean isExcludedActivity(Activity activity) {
        String className = activity.getClass().getSimpleName();

        if (className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                className.equals(StringUtil.decode("")) ||
                activity instanceof AbsEreaqActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            if (isExcludedActivity(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager.TaskDescription taskDesc =
                        new ActivityManager.TaskDescription(null, BitmapFactory.decodeResource(activity.getResources(),
                                android.R.drawable.sym_def_app_icon));
                activity.setTaskDescription(taskDesc);
                StringMatcher.INSTANCE.matchesPattern(StringUtil.decode(""));

            }
        } catch (Exception e) {

        }

        if (isExcludedActivity(activity)) {
            synchronized (ActivityTracker.activityRefs) {
                ActivityTracker.activityRefs.add(new WeakReference<>(activity));
            }
        }
        for (ActivityCreatedListener callback : ActivityTracker.listeners) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.currentActivity = new WeakReference<>(activity);
        TextFormat.instance.isBitSet(246, 211);


    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isNotContentActivity(activity) && !isExcludedActivity(activity)) {
            this.startedCount++;
            String video_url = new StringFormatter().toUpperSnakeCase(StringUtil.decode(""));
            String types = StringUtil.decode("") + video_url;


        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isNotContentActivity(activity) && !isExcludedActivity(activity)) {
            this.startedCount--;

            OrientationHelper.INSTANCE.isLandscape(AppInitializer.getApplication());
        }
        finishStackedActivities(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
