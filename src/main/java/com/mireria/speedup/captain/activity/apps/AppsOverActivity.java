/*
 * Shows a summary of the results already held in the shared AppCacheManager, plus a tip string
 * passed in the "tips" extra and a banner ad. Each of the three rows (app cache, installed apps,
 * apk files) is visible only when its collection is non-empty. Tapping a row opens the matching
 * list screen and closes this one. Callers start it through the static Launcher, which sets the
 * extra.
 */
package com.mireria.speedup.captain.activity.apps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.AppCacheManager;
import com.mireria.speedup.captain.model.AppCacheInfo;

import java.io.File;
import java.util.HashMap;

public final class AppsOverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 这个Activity的启动器
     */
    public static final Launcher launcher = new Launcher();
    // 已查找过的视图缓存
    private HashMap<Integer, View> viewCache;

    /**
     * Only reads from AppCacheManager: cache size is the sum of the on-disk lengths of every cache
     * file, and the two counts are collection sizes. Empty collections hide their row rather than
     * showing 0.
     */
    private void bindSummary() {
        TextView tipsTv = (TextView) findCachedView(R.id.tipsTv);
        tipsTv.setText(getIntent().getStringExtra("tips"));

        if (AppCacheManager.instance.getAppCaches().size() > 0) {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.appCacheRoot);
            root.setVisibility(View.VISIBLE);

            TextView cacheSizeTv = (TextView) findCachedView(R.id.cacheSizeTv);

            long size = 0;
            for (AppCacheInfo appCacheInfo : AppCacheManager.instance.getAppCaches()) {
                long s = sumFileLengths(appCacheInfo.getCacheFiles());
                size += s;
            }
            cacheSizeTv.setText(FileSizeUtils.formatFileSize(size));
        } else {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.appCacheRoot);
            root.setVisibility(View.GONE);
        }

        if (AppCacheManager.instance.getPackageNames().size() > 0) {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.installedRoot);
            root.setVisibility(View.VISIBLE);

            TextView installedAppCountTv = (TextView) findCachedView(R.id.installedAppCountTv);
            installedAppCountTv.setText(String.valueOf(AppCacheManager.instance.getPackageNames().size()));
        } else {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.installedRoot);
            root.setVisibility(View.GONE);
        }

        if (AppCacheManager.instance.getPaths().size() > 0) {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.apkFilesRoot);
            root.setVisibility(View.VISIBLE);

            TextView apkFileCountTv = (TextView) findCachedView(R.id.apkFileCountTv);
            apkFileCountTv.setText(String.valueOf(AppCacheManager.instance.getPaths().size()));
        } else {
            RFrameLayout root = (RFrameLayout) findCachedView(R.id.apkFilesRoot);
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Missing files have length 0, so deleted entries shrink the total instead of failing.
     */
    private static long sumFileLengths(Iterable<String> paths) {
        long total = 0;
        for (String path : paths) {
            total += new File(path).length();
        }
        return total;
    }

    @Override
    public void onClick(View view) {
        if (view == (RFrameLayout) findCachedView(R.id.appCacheRoot)) {
            startActivity(new Intent(AppsOverActivity.this, AppCacheListActivity.class));
        } else if (view == (RFrameLayout) findCachedView(R.id.installedRoot)) {
            startActivity(new Intent(AppsOverActivity.this, InstalledAppListActivity.class));
        } else if (view == (RFrameLayout) findCachedView(R.id.apkFilesRoot)) {
            startActivity(new Intent(AppsOverActivity.this, AppFileListActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_over);

        findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs before the row listeners are attached; hidden rows still get a listener but cannot
        // be tapped while GONE.
        bindSummary();

        RFrameLayout appCacheRoot = (RFrameLayout) findCachedView(R.id.appCacheRoot);
        appCacheRoot.setOnClickListener(this);

        RFrameLayout installedRoot = (RFrameLayout) findCachedView(R.id.installedRoot);
        installedRoot.setOnClickListener(this);

        RFrameLayout apkFilesRoot = (RFrameLayout) findCachedView(R.id.apkFilesRoot);
        apkFilesRoot.setOnClickListener(this);

        AdManager adManager = AdManager.instance;
        FrameLayout adWrapper = (FrameLayout) findCachedView(R.id.adWrapper);
        adManager.showBannerAd(adWrapper);
    }

    /**
     * Same lazy per-id view cache as the main screen; ids that resolve to null are looked up again
     * on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Single shared instance reached through the static launcher field; the private constructor
     * keeps it the only one.
     */
    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Puts tips under the "tips" key that bindSummary reads, then starts the screen from the
         * given activity.
         */
        public final void launch(BaseActivity activity, String tips) {
            Intent intent = new Intent(activity, AppsOverActivity.class);
            intent.putExtra("tips", tips);
            activity.startActivity(intent);
        }
    }
}
