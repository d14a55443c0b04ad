package com.mireria.speedup.captain.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    private boolean finished;
    private boolean started;

    @Override
    public void finish() {
        super.finish();
        this.finished = true;
    }

    protected final boolean isFinished() {
        return this.finished;
    }

    // Rescales the density so that the screen width equals 360dp
    public final void adjustDensity(Activity activity, Application application) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(application, "application");

        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        Intrinsics.checkExpressionValueIsNotNull(appDisplayMetrics, "application.getResources().getDisplayMetrics()");
        float oldDensity = appDisplayMetrics.density;
        float max = ((float) appDisplayMetrics.widthPixels) / 360.0f;
        int targetDensityDpi = (int) (max * 160.0f);

        appDisplayMetrics.density = max;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        Resources resources = activity.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
        DisplayMetrics activityDisplayMetrics = resources.getDisplayMetrics();
        activityDisplayMetrics.density = max;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarHelper.INSTANCE.setupSystemBars(this);
        super.onCreate(new Bundle());
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        this.adjustDensity(this, application);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.started) {
            return;
        }
        VApp.Companion.getInstance().onActivityStarted();
        this.started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        VApp.Companion.getInstance().onActivityStopped();
        this.started = false;
    }
}
