/*
 * Lists cached apk files in two groups, by whether each file's package is among the installed
 * packages, and deletes the files the user picks. On create, a background task reads the cached
 * paths, builds both groups and a total size, then posts to the UI thread to build the list and
 * label the delete button. Each selection change in the adapter replaces selectedSubs and relabels
 * the button with the picked files' summed size. Confirming the dialog removes the paths from the
 * cache manager, rebuilds the list, and shows a tip for three seconds. It also deletes the files
 * on a background thread, then one second later opens the result screen and finishes. The two
 * groups, selectedSubs and deletedCount are fields shared by the UI thread and these background
 * tasks.
 */
package com.mireria.speedup.captain.activity.apps;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.ApkFileAdapter;
import com.mireria.speedup.captain.adapter.SystemUtils;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.common.ActionBarUtils;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.EmptyView;
import com.mireria.speedup.captain.dialog.TipsDialog;
import com.mireria.speedup.captain.dialog.ViewUtils;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.AppCacheManager;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.helper.NumberUtils;
import com.mireria.speedup.captain.model.ApkFileSub;
import com.mireria.speedup.captain.model.ApkFileTitle;
import com.mireria.speedup.captain.model.StringHelper;

import kotlin.jvm.internal.Ref.LongRef;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppFileListActivity extends BaseActivity implements ApkFileAdapter.SelectListener {
    private ApkFileAdapter adapter;
    /**
     * Files picked for deletion. Each selection change replaces it with the adapter's list,
     * deletion reads it, and DeleteFilesTask clears it after walking it.
     */
    private List<ApkFileSub> selectedSubs = new ArrayList();

    /**
     * Group for files whose archive package name is in the installed list. It is rebuilt by each
     * scan and trimmed by refreshList after a deletion.
     */
    private ApkFileTitle installData;

    private ApkFileTitle notInstallData;

    /**
     * Set to the number of picked files when deletion starts. DeleteFilesTask lowers it once for
     * each file it could not remove, and FinishTask reads it one second later.
     */
    private int deletedCount;

    /**
     * Created on first use by findViewCached. A null lookup result is stored too, but it reads the
     * same as no entry, so that id is looked up again on the next call.
     */
    private HashMap viewCache;

    final class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public final void onClick(View view) {
            AppFileListActivity.this.onBackPressed();
        }
    }

    final class DeleteClickListener implements View.OnClickListener {
        DeleteClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Deletion starts only from the dialog's action callback, not from the button press
            // itself.
            new TipsDialog(AppFileListActivity.this, new DeleteConfirmListener()).show();
        }
    }

    // Looks up each view by id once and keeps it for later calls.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the listeners and the empty view are set up, because both
        // look up views in it.
        setContentView(R.layout.activity_app_file_list);
        initListeners();
        initEmptyView();
    }

    private final void initListeners() {
        findViewCached(R.id.backBtn).setOnClickListener(new BackClickListener());
        ((TextView) findViewCached(R.id.deleteBtn)).setOnClickListener(new DeleteClickListener());
    }

    final class DeleteConfirmListener implements TipsDialog.TipsListener {
        DeleteConfirmListener() {
        }

        @Override
        public void onAction() {
            AppFileListActivity.this.deleteSelected();
        }
    }

    private final void initEmptyView() {
        ((EmptyView) findViewCached(R.id.emptyView)).init(R.mipmap.ic_empty_apk, "All apk files have been cleaned");
        // A mutable holder, so the background scan can add to it and the UI-thread runnable can
        // read the final sum afterwards.
        LongRef totalSize = new LongRef();
        totalSize.element = 0L;
        // The scan reads package information and file lengths, so it runs off the UI thread.
        ThreadUtils.runInBackground(new ScanAppFilesTask(this, totalSize));
    }

    // Splits the cached apk files into installed and not installed groups and sums their sizes.
    static final class ScanAppFilesTask implements Runnable {
        final AppFileListActivity activity;
        final LongRef totalSize;

        static final class ScanResultRunnable implements Runnable {
            final ScanAppFilesTask task;
            final List results;

            ScanResultRunnable(ScanAppFilesTask scanAppFilesTask, List list) {
                this.task = scanAppFilesTask;
                this.results = list;
            }

            @Override
            public final void run() {
                // The list is built first, then the button shows the size of every scanned file.
                // It is enabled only when that total is above zero.
                this.task.activity.setupListView(this.results);
                this.task.activity.updateDeleteButton(this.task.totalSize.element);
            }
        }

        ScanAppFilesTask(AppFileListActivity activity, LongRef totalSize) {
            this.activity = activity;
            this.totalSize = totalSize;
        }

        @Override
        public final void run() {
            List<String> paths = AppCacheManager.instance.getPaths();
            List<String> installedPackageNames = AppInfoUtils.getInstalledPackageNames(this.activity, true);
            // Both groups are replaced on each scan, so later deletions trim only the newest
            // groups.
            this.activity.installData = new ApkFileTitle();
            this.activity.installData.setTitle("Installed");
            this.activity.notInstallData = new ApkFileTitle();
            this.activity.notInstallData.setTitle("Not Installed");
            for (String str : paths) {
                String archivePackageName = AppInfoUtils.getArchivePackageName(str);
                ApkFileSub apkFileSub = new ApkFileSub();
                apkFileSub.setPath(str);
                apkFileSub.setPkg(archivePackageName);
                File file = new File(str);
                LongRef size = this.totalSize;
                // File.length() is 0 for a missing file, so such a path adds nothing. Files of
                // 2,000,000 and 3,000,000 bytes give a total of 5,000,000.
                size.element += file.length();
                if (installedPackageNames.contains(archivePackageName)) {
                    this.activity.installData.addSubItem(apkFileSub);
                    DebugLog.instance.log("ASDFA", "in");
                } else {
                    this.activity.notInstallData.addSubItem(apkFileSub);
                    DebugLog.instance.log("ASDFA", "not in");
                }
            }
            ArrayList arrayList = new ArrayList();
            // Only non-empty groups are added, so an empty result leads to the empty state. If
            // every apk is installed, the list holds only the "Installed" group.
            if (this.activity.installData.getSubItems() != null && this.activity.installData.getSubItems().size() > 0) {
                arrayList.add(this.activity.installData);
            }
            if (this.activity.notInstallData.getSubItems() != null && this.activity.notInstallData.getSubItems().size() > 0) {
                arrayList.add(this.activity.notInstallData);
            }
            // The views are touched only from the UI thread, so the result is handed back through
            // this runnable.
            ThreadUtils.runOnUiThread(new ScanResultRunnable(this, arrayList));
        }
    }

    private final void setupListView(List<MultiItemEntity> list) {
        ActionBarUtils.INSTANCE.getActionBarHeight(AppHolder.instance.getApplication());
        // An empty list hides the list and returns early, leaving the adapter field unchanged.
        if (list.isEmpty()) {
            String s = "ujxtelzyctg" + new SystemUtils().basicAuth("lbygmuyxkghxgx", "esvmq");
            showEmptyState();
            return;
        }
        // Each call builds a new adapter, so no earlier selection carries over. The activity is
        // registered as its listener, so selection changes reach onSelectionChanged.
        this.adapter = new ApkFileAdapter(list);
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewCached(R.id.listview)).removeAllViews();
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.listview);
        recyclerView2.setAdapter(this.adapter);
        ApkFileAdapter apkFileAdapter = this.adapter;
        if (apkFileAdapter != null) {
            apkFileAdapter.registerSelectListener(this);
        }
        com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            // Expanding after the adapter is attached shows every file row without a tap on a
            // group title.
            baseAdapter.expandAll();
        }
    }

    private final void showEmptyState() {
        NumberUtils.instance.ratioOrNegative(186, 93);
        FrameLayout frameLayout = (FrameLayout) findViewCached(R.id.bottomRoot);
        frameLayout.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.listview);
        recyclerView.setVisibility(View.GONE);
        ((EmptyView) findViewCached(R.id.emptyView)).show();
    }

    private final void deleteSelected() {
        // Falls back to the adapter's current selection when selectedSubs is empty, for example
        // when no selection callback has filled it yet.
        if (this.selectedSubs.isEmpty()) {
            ApkFileAdapter apkFileAdapter = this.adapter;
            if (apkFileAdapter != null) {
                this.selectedSubs = apkFileAdapter.getSelectedSubs();
            }
        }
        this.deletedCount = this.selectedSubs.size();
        AppCacheManager appCacheManager = AppCacheManager.instance;
        List<ApkFileSub> list = this.selectedSubs;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ApkFileSub apkFileSub : list) {
            arrayList.add(apkFileSub.getPath());
        }
        // The paths leave the cache manager before the files themselves are deleted.
        appCacheManager.removePaths(kotlin.collections.CollectionsKt.toList(arrayList));
        // refreshList and showTips run before DeleteFilesTask is started, so they read
        // selectedSubs before it is cleared. showTips also reads the file lengths while the files
        // still exist.
        refreshList();
        showTips();
        // The button is reset to its disabled "DELETE" state, since nothing is selected in the
        // rebuilt list.
        updateDeleteButton(0L);
        ThreadUtils.runInBackground(new DeleteFilesTask(this));
        // Finishing is scheduled whether or not the background deletion has completed.
        scheduleFinish();
    }

    static final class DeleteFilesTask implements Runnable {
        final AppFileListActivity activity;

        DeleteFilesTask(AppFileListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // A file that is still there after delete() is taken off deletedCount. Any exception
            // is ignored.
            for (ApkFileSub apkFileSub : this.activity.selectedSubs) {
                try {
                    File file = new File(apkFileSub.getPath());
                    if (!file.delete() && file.exists()) {
                        this.activity.deletedCount--;
                    }
                } catch (Exception ignored) {
                }
            }
            // With the list cleared, the next deletion takes its selection from the adapter again.
            this.activity.selectedSubs.clear();
        }
    }

    private final void scheduleFinish() {
        // Waits 1000 ms on the UI thread before opening the result screen.
        ThreadUtils.runOnUiThreadDelayed(new FinishTask(this), 1000L);
    }

    static final class FinishTask implements Runnable {
        final AppFileListActivity activity;

        FinishTask(AppFileListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Returns early when isFinished() reports true, so the result screen is not opened
            // from an activity that has already finished.
            if (this.activity.isFinished()) return;
            // For example, 3 deleted files give "3 files have been deleted".
            String message = this.activity.deletedCount + " files have been deleted";
            // Opens the result screen, shows the reward ad, then closes this activity, in that
            // order.
            AppsOverActivity.launcher.launch(this.activity, message);
            AdManager.instance.showRewardAd();
            this.activity.finish();
        }
    }

    /**
     * A size of zero or less disables the button and shows "DELETE". Any positive size enables it
     * and appends the formatted size in parentheses.
     */
    private final void updateDeleteButton(long size) {
        new SystemUtils().getTotalMemory(AppHolder.instance.getApplication());
        if (size <= 0) {
            TextView textView = (TextView) findViewCached(R.id.deleteBtn);
            textView.setEnabled(false);
            TextView textView2 = (TextView) findViewCached(R.id.deleteBtn);
            textView2.setText("DELETE");
            return;
        }
        TextView textView3 = (TextView) findViewCached(R.id.deleteBtn);
        textView3.setEnabled(true);
        TextView textView4 = (TextView) findViewCached(R.id.deleteBtn);
        textView4.setText("DELETE(" + FileSizeUtils.formatSize(size) + ")");
    }

    private final void refreshList() {
        String s = "shpqzfawiryy" + new StringHelper().utf8Encode("xcyqxyadxveyeohiyt", "arzhfmuaitqhwamgr");
        // Each group is matched against the selection by its paths, not by the item objects.
        List<ApkFileSub> subItems = this.installData.getSubItems();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(subItems, 10));
        for (ApkFileSub apkFileSub : subItems) {
            arrayList.add(apkFileSub.getPath());
        }
        List<ApkFileSub> subItems2 = this.notInstallData.getSubItems();
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(subItems2, 10));
        for (ApkFileSub apkFileSub2 : subItems2) {
            arrayList2.add(apkFileSub2.getPath());
        }
        ViewUtils.instance.computeIndex(147);
        // A path found in the installed group is removed only from that group. A path found in
        // neither group is skipped.
        for (ApkFileSub apkFileSub3 : this.selectedSubs) {
            String path = apkFileSub3.getPath();
            if (arrayList.contains(path)) {
                this.installData.removeSubItem(apkFileSub3);
            } else if (arrayList2.contains(path)) {
                this.notInstallData.removeSubItem(apkFileSub3);
            }
        }
        // Groups that end up empty are dropped. If both are empty, setupListView shows the empty
        // state.
        List<MultiItemEntity> arrayList3 = new ArrayList();
        if (this.installData.getSubItems() != null && this.installData.getSubItems().size() > 0) {
            arrayList3.add(this.installData);
            // The groups are marked collapsed here, but setupListView expands them all again.
            this.installData.setExpanded(false);
        }
        if (this.notInstallData.getSubItems() != null && this.notInstallData.getSubItems().size() > 0) {
            arrayList3.add(this.notInstallData);
            this.notInstallData.setExpanded(false);
        }
        setupListView(arrayList3);
    }

    private final void showTips() {
        FrameLayout frameLayout = (FrameLayout) findViewCached(R.id.tipsRoot);
        frameLayout.setVisibility(View.VISIBLE);
        List<ApkFileSub> list = this.selectedSubs;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ApkFileSub apkFileSub : list) {
            // File lengths are summed here, before the files are deleted. Files of 1,048,576 and
            // 4,194,304 bytes give 5,242,880, which is passed to formatSize.
            arrayList.add(Long.valueOf(new File(apkFileSub.getPath()).length()));
        }
        long totalSize = kotlin.collections.CollectionsKt.sumOfLong(arrayList);
        TextView textView = (TextView) findViewCached(R.id.tipsTv);
        textView.setText("Delete Completed, Save " + FileSizeUtils.formatSize(totalSize) + " Space");
        // The tip stays visible for 3000 ms.
        ThreadUtils.runOnUiThreadDelayed(new HideTipsTask(this), 3000L);
    }

    static final class HideTipsTask implements Runnable {
        final AppFileListActivity activity;

        HideTipsTask(AppFileListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            FrameLayout frameLayout = (FrameLayout) this.activity.findViewCached(R.id.tipsRoot);
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectionChanged() {
        ApkFileAdapter apkFileAdapter = this.adapter;
        // Without an adapter there is no selection to read, so the button is left as it is.
        if (apkFileAdapter == null) {
            ViewUtils.instance.resolveMeasureSize(235);
            return;
        }
        ArrayList<ApkFileSub> list = apkFileAdapter.getSelectedSubs();
        // The adapter's list replaces selectedSubs outright, so deselected files drop out of it.
        this.selectedSubs = list;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ApkFileSub apkFileSub : list) {
            arrayList.add(Long.valueOf(new File(apkFileSub.getPath()).length()));
        }
        // The button shows the summed length of the picked files. An empty selection sums to 0,
        // which disables it.
        updateDeleteButton(kotlin.collections.CollectionsKt.sumOfLong(arrayList));
    }
}
