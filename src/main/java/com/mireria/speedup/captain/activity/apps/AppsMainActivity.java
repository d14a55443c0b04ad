/*
 * Scans the device in three steps: per-app cache files through the cleaning SDK, user-installed
 * packages, and .apk files under external storage. Every find is recorded in the shared
 * AppCacheManager, which startScan clears first. Each step updates its own counter row and the tip
 * line through UI-thread posts, then calls notifyStepDone. Once three completions are counted,
 * showResult swaps the loading view for a totals summary, shown no sooner than three seconds after
 * the activity was created. Tapping a row opens a list screen and sets pendingTarget, so onResume
 * can recount that one row from AppCacheManager on return.
 */
package com.mireria.speedup.captain.activity.apps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloud.cleanjunksdk.cacheforone.CacheBeanForOne;
import com.cloud.cleanjunksdk.cacheforone.PathBean;
import com.cloud.cleanjunksdk.task.CacheSpecificCallback;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.tools.SDCardTools;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.base.view.TopLoadingView;
import com.mireria.speedup.captain.helper.AppCacheManager;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.helper.CleanHelper;
import com.mireria.speedup.captain.helper.ExternalStorage;
import com.mireria.speedup.captain.model.AppCacheInfo;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理应用
 */
public final class AppsMainActivity extends BaseActivity {
    /**
     * 用于记录扫描完成的任务，当所有的任务都完成的时候，将展示扫描结果
     *
     * true 代表任务完成
     */
    private final List<Boolean> finishedSteps = new ArrayList<>();
    /**
     * Captured when the activity instance is constructed; showResult measures the three-second
     * minimum loading time from here.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * 用户点击进入的条目，返回本页时据此刷新统计
     */
    private ScanType pendingTarget = ScanType.None;
    /**
     * Set by showResult, which may run on a background thread or a click handler, and polled by
     * the scanInstalledApps and scanApkDir loops; volatile makes the write visible to those
     * threads so they stop early.
     */
    private volatile boolean scanFinished;
    /**
     * 统计安装的应用的数量
     */
    private int installedAppCount;

    /**
     * 统计扫描的apk文件
     */
    private int apkFileCount;
    /**
     * Running byte total of the SDK-reported cache files, grown per callback during the scan and
     * recomputed from AppCacheManager by refreshCounts.
     */
    private long cacheSize;
    // 已查找过的视图缓存
    private HashMap<Integer, View> viewCache;

    /**
     * Runs the SDK per-package cache scan, with the start posted to the UI thread; each reported
     * package adds one AppCacheInfo and grows cacheSize. Timeout, success and error each count as
     * this step finishing.
     */
    private void scanAppCache() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Clean cleaner = CleanHelper.instance.getCleaner();
                // With no cleaner, or no packages to scan, the step is reported done at once so
                // the three-step count can still complete.
                if (cleaner == null) {
                    notifyStepDone();
                    return;
                }
                List<String> pkgList = AppInfoUtils.getInstalledPackageNames(AppsMainActivity.this, true);
                // Copied into a fresh ArrayList, which is copied again when handed to the SDK.
                pkgList = new ArrayList<>(pkgList);
                if (pkgList.isEmpty()) {
                    notifyStepDone();
                    return;
                }

                cleaner.startCacheForOneScan(new ArrayList<>(pkgList), new CacheSpecificCallback() {
                    @Override
                    public void onCacheJunkEmitOne(CacheBeanForOne cacheBean) {
                        postTip(cacheBean.getPackageName() + " " + FileSizeUtils.formatFileSize(cacheBean.getSize()));
                        String pkg = cacheBean.getPackageName();
                        List<String> paths = new ArrayList<>();
                        // Each PathBean may be a folder or a single file: folders are expanded by
                        // collectFiles, and a plain file is added itself, so paths ends up holding
                        // file paths.
                        for (PathBean pathBeen : cacheBean.getPathBeen()) {
                            // The SDK names cache folders; their files are what is measured and deleted.
                            File cachePath = new File(pathBeen.getCleanPath());
                            List<File> files = new ArrayList<>();
                            SDCardTools.collectFiles(cachePath, files);
                            if (cachePath.isFile()) files.add(cachePath);
                            for (File file : files) paths.add(file.getPath());
                        }
                        AppCacheInfo item = new AppCacheInfo(pkg, new ArrayList<>(paths));
                        AppCacheManager.instance.addAppCache(item);

                        // Lengths are read from disk now; a path that no longer exists adds 0.
                        cacheSize += sumFileLengths(paths);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TextView cacheSizeTv = (TextView) findCachedView(R.id.cacheSizeTv);
                                cacheSizeTv.setText(FileSizeUtils.formatFileSize(cacheSize));
                            }
                        });
                    }

                    @Override
                    public void onTimeOut() {
                        notifyStepDone();
                    }

                    @Override
                    public void onCacheJunkSucceed() {
                        notifyStepDone();
                    }

                    @Override
                    public void error(int code, Throwable throwable) {
                        notifyStepDone();
                    }

                });
            }
        });
    }

    /**
     * Depth-first walk from path that counts every regular file whose name ends in ".apk"
     * (case-sensitive) and stores its absolute path in AppCacheManager. It returns silently when
     * listFiles gives null (not a directory or unreadable) or an empty array. It stops as soon as
     * scanFinished is set.
     */
    private void scanApkDir(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file1 : files) {
            DebugLog.instance.log("hahaa", "find file : " + file1);
            if (scanFinished) {
                return;
            }
            if (file1.isFile() && file1.getName().endsWith(".apk")) {
                DebugLog.instance.log("hahaa", "find apk, file : " + file1);
                apkFileCount++;
                AppCacheManager.instance.addPath(file1.getAbsolutePath());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView apkFileCountTv = (TextView) findCachedView(R.id.apkFileCountTv);
                        apkFileCountTv.setText(String.valueOf(apkFileCount));
                    }
                });
                postTip(file1.getAbsolutePath() + " " + FileSizeUtils.formatFileSize(file1.length()));
            } else {
                if (file1.isDirectory()) {
                    // Recursion goes one call per directory level, so the stack depth follows the
                    // folder nesting.
                    scanApkDir(file1.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Lists installed packages on a background thread and keeps only non-system ones whose name
     * does not contain "google" (case-sensitive) and is not this app. Each kept name goes to
     * AppCacheManager and bumps installedAppCount.
     */
    private void scanInstalledApps() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
                for (PackageInfo info : list) {
                    // An early return here skips the notifyStepDone below, so after showResult has
                    // run this step adds no further completion.
                    if (scanFinished) {
                        return;
                    }
                    // 过滤掉系统应用
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                    if (info.packageName.contains("google")) {
                        continue;
                    }
                    // 不能清理自己的app
                    if (info.packageName.equalsIgnoreCase(getPackageName())) {
                        continue;
                    }

                    String pkg = info.packageName;
                    AppCacheManager.instance.addPackageName(pkg);

                    installedAppCount++;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView tv = (TextView) findCachedView(R.id.installedAppCountTv);
                            tv.setText(String.valueOf(installedAppCount));
                        }
                    });

                    postTip(pkg);
                }
                notifyStepDone();
            }
        });
    }

    /**
     * Safe to call from any thread; the text is applied on the UI thread, and each later tip
     * overwrites the previous one.
     */
    private void postTip(final String tips) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTip(tips);
            }
        });
    }

    private void showTip(String tips) {
        TextView textView = (TextView) findCachedView(R.id.tipsTv);
        textView.setText(tips);
    }

    /**
     * Clears the shared results, starts the loading animation, then launches the three steps. The
     * two background steps run concurrently with the SDK cache scan, so their UI updates can
     * interleave.
     */
    private void startScan() {
        AppCacheManager.instance.clear();

        TopLoadingView scanView = (TopLoadingView) findCachedView(R.id.loadingView);
        scanView.startLoad();

        scanAppCache();

        scanInstalledApps();

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                scanApkDir(ExternalStorage.instance.getExternalStoragePath());
                notifyStepDone();
            }
        });
    }

    /**
     * Synchronized because the three steps finish on different threads. The list only grows: the
     * third call triggers showResult, and any later call triggers it again.
     */
    private synchronized void notifyStepDone() {
        finishedSteps.add(true);
        if (finishedSteps.size() >= 3) {
            showResult();
        }
    }

    /**
     * Schedules the summary after the remaining part of the three-second minimum. For example,
     * 1200 ms after creation the delay is 3000 - 1200 = 1800 ms; after 4500 ms it is -1500,
     * clamped to 0.
     */
    private void showResult() {
        // 加载动画至少显示3秒
        long minTime = 3000 - (System.currentTimeMillis() - startTime);
        minTime = Math.max(0, minTime);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                TopLoadingView loadingView = (TopLoadingView) findCachedView(R.id.loadingView);
                loadingView.stopLoad();

                FrameLayout layout = (FrameLayout) findCachedView(R.id.loadFinishRoot);
                layout.setVisibility(View.VISIBLE);

                layout = (FrameLayout) findCachedView(R.id.loadingRoot);
                layout.setVisibility(View.GONE);

                // The total is the bytes of all found apks plus the bytes of every app's cache
                // files. For example, 2 apks and caches of 3 and 4 files give "9 Files Found",
                // with their summed lengths as the size.
                long size = sumFileLengths(AppCacheManager.instance.getPaths());
                for (AppCacheInfo appCacheInfo : AppCacheManager.instance.getAppCaches()) {
                    long s = sumFileLengths(appCacheInfo.getCacheFiles());
                    size += s;
                }
                StatusBarHelper.INSTANCE.showSize(size, (TextView) findCachedView(R.id.totalTv),
                        (TextView) findCachedView(R.id.unitTv));

                TextView tv = (TextView) findCachedView(R.id.topTipsTv);
                StringBuilder stringBuilder = new StringBuilder();
                int count = AppCacheManager.instance.getPaths().size();
                for (AppCacheInfo info : AppCacheManager.instance.getAppCaches()) {
                    count += info.getCacheFiles().size();
                }
                stringBuilder.append(count).append(" Files Found");
                tv.setText(stringBuilder.toString());
            }
        }, minTime);
        // Set right after scheduling, not when the delayed UI runs, so the scan loops stop before
        // the summary appears.
        scanFinished = true;
    }

    /**
     * Called from onResume: it recomputes only the row recorded in pendingTarget from
     * AppCacheManager's current contents, then resets it to None. A plain resume with no row
     * tapped changes nothing.
     */
    private void refreshCounts() {
        if (pendingTarget == ScanType.None) {
            return;
        }
        if (pendingTarget == ScanType.AppCache) {
            long size = 0;
            for (AppCacheInfo info : AppCacheManager.instance.getAppCaches()) {
                long s = sumFileLengths(info.getCacheFiles());
                size += s;
            }
            cacheSize = size;
            TextView cacheSizeTv = (TextView) findCachedView(R.id.cacheSizeTv);
            cacheSizeTv.setText(FileSizeUtils.formatFileSize(cacheSize));
        } else if (pendingTarget == ScanType.InstalledApp) {
            installedAppCount = AppCacheManager.instance.getPackageNames().size();
            TextView countTv = (TextView) findCachedView(R.id.installedAppCountTv);
            countTv.setText(String.valueOf(installedAppCount));
        } else if (pendingTarget == ScanType.ApkFile) {
            apkFileCount = AppCacheManager.instance.getPaths().size();
            TextView countTv = (TextView) findCachedView(R.id.apkFileCountTv);
            countTv.setText(String.valueOf(apkFileCount));
        }
        pendingTarget = ScanType.None;
    }

    private static long sumFileLengths(Iterable<String> paths) {
        long total = 0;
        for (String path : paths) {
            total += new File(path).length();
        }
        return total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_main);

        RFrameLayout appCacheRoot = (RFrameLayout) findCachedView(R.id.appCacheRoot);
        // Each row click opens its list screen, records which row to refresh on return, and calls
        // showResult, which ends any running scan and shows the summary.
        appCacheRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppsMainActivity.this, AppCacheListActivity.class));
                pendingTarget = ScanType.AppCache;
                showResult();
            }
        });

        RFrameLayout installedRoot = (RFrameLayout) findCachedView(R.id.installedRoot);
        installedRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppsMainActivity.this, InstalledAppListActivity.class));
                pendingTarget = ScanType.InstalledApp;
                showResult();
            }
        });

        RFrameLayout apkFilesRoot = (RFrameLayout) findCachedView(R.id.apkFilesRoot);
        apkFilesRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppsMainActivity.this, AppFileListActivity.class));
                pendingTarget = ScanType.ApkFile;
                showResult();
            }
        });

        findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the scan and schedules the summary before leaving.
                showResult();
                onBackPressed();
            }
        });

        // Called after the click listeners are set, so the rows respond while the scan is still
        // running.
        startScan();

        PayHelper payHelper = PayHelper.INSTANCE;
        RFrameLayout preview_button_container = (RFrameLayout) findCachedView(R.id.noAdRoot);
        // The two TextViews are created only to satisfy showPayButton's parameters and are never
        // attached to this layout.
        payHelper.showPayButton(preview_button_container, new TextView(this), new TextView(this));

        RFrameLayout noAdRoot = (RFrameLayout) findCachedView(R.id.noAdRoot);
        noAdRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayHelper.INSTANCE.showPayDialog(AppsMainActivity.this, Section.Apps, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        TopLoadingView scanView = (TopLoadingView) findCachedView(R.id.loadingView);
        // Pairs with pauseLoad in onStop, so the animation is paused while the screen is not
        // visible.
        scanView.resumeLoad();

        refreshCounts();
    }

    @Override
    protected void onStop() {
        super.onStop();

        TopLoadingView scanView = (TopLoadingView) findCachedView(R.id.loadingView);
        scanView.pauseLoad();
    }

    /**
     * Lazily creates the map and caches each findViewById result by id. An id that resolves to
     * null is stored as null and looked up again on every call.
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
     * None means no row was opened, so refreshCounts has nothing to recount.
     */
    public enum ScanType {
        AppCache,
        InstalledApp,
        ApkFile,
        None,
    }
}
