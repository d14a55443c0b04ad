/*
 * Shared screen that lists the scanner's files for one category, chosen by the subclass through
 * getFileType, and deletes the ones the user selects. onCreate wires the back and delete buttons,
 * then calls refreshUi, which sets the title and empty view and rebuilds the list from
 * LargeFileScanner. The adapter reports selection counts through onSelectionCountChanged, which
 * enables or disables delete. Delete opens a confirmation dialog; on confirm, deleteSelectedFiles
 * removes files from disk and from the scanner, reloads the list, flashes the tips panel and, one
 * second later, opens the result screen and finishes.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.LargeFileAdapter;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.EmptyView;
import com.mireria.speedup.captain.dialog.DeleteConfirmDialog;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.LargeFileScanner;
import com.mireria.speedup.captain.helper.LargeFileScanner.FileCategory;
import com.mireria.speedup.captain.model.LargeFileSub;
import com.mireria.speedup.captain.model.LargeFileTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseLargeFileListActivity extends BaseActivity implements LargeFileAdapter.SelectionListener {
    private LargeFileAdapter adapter;
    private HashMap viewCache;

    /**
     * Static entry point the dialog's anonymous listener uses to reach the private
     * deleteSelectedFiles.
     */
    public static final void access$deleteSelectedFiles(BaseLargeFileListActivity baseLargeFileListActivity) {
        baseLargeFileListActivity.deleteSelectedFiles();
    }

    /**
     * Does nothing if no list was ever built, since adapter stays null when the category had no
     * files at first load.
     */
    private final void deleteSelectedFiles() {
        LargeFileAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            ArrayList<File> selectedFiles = currentAdapter.getSelectedFiles();
            LargeFileScanner largeFileScanner = LargeFileScanner.INSTANCE;
            ArrayList<File> deletedFiles = new ArrayList<>();
            for (File file : selectedFiles) {
                try {
                    // A file counts as deleted if delete succeeds or it is already gone; an
                    // exception from one file is swallowed so the rest are still tried.
                    if (file.delete() || !file.exists()) {
                        deletedFiles.add(file);
                    }
                } catch (Exception unused) {
                }
            }
            // Only files that are gone from disk leave the scanner's list, so the refreshed
            // list keeps any file whose delete failed.
            largeFileScanner.removeFiles(deletedFiles, getFileType());
            // The list reloads and the tips show first. The result screen opens later with the
            // deleted list, so its count covers only files removed from disk.
            refreshUi();
            showTipsBriefly();
            showResultAndFinish(deletedFiles);
        }
    }

    private final void refreshUi() {
        FileCategory category = getFileType();
        TextView titleTv = (TextView) findCachedView(R.id.titleTv);
        titleTv.setText(category.getLabel());
        ((EmptyView) findCachedView(R.id.emptyView)).init(category.getIconResId(), category.getMessage());
        loadFileList(category);
    }

    /**
     * Empty category: show the empty view, hide list and bottom bar, disable delete, and keep any
     * earlier adapter. Otherwise files are shown newest first under a single title group.
     */
    private final void loadFileList(FileCategory fileCategory) {
        List<File> files = LargeFileScanner.INSTANCE.getFiles(fileCategory);
        if (files.isEmpty()) {
            showEmptyState();
            TextView deleteBtn = (TextView) findCachedView(R.id.deleteBtn);
            deleteBtn.setEnabled(false);
            return;
        }
        TextView deleteBtn2 = (TextView) findCachedView(R.id.deleteBtn);
        deleteBtn2.setEnabled(true);
        // Sorting is skipped for a single file, where order cannot change.
        if (files.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(files, new LastModifiedComparator<>());
        }
        ArrayList arrayList = new ArrayList();
        LargeFileTitle largeFileTitle = new LargeFileTitle();
        // The group starts collapsed and is opened by expandAll once the adapter is attached.
        largeFileTitle.setExpanded(false);
        for (File file : files) {
            LargeFileSub largeFileSub = new LargeFileSub();
            largeFileSub.setFile(file);
            largeFileTitle.addSubItem(largeFileSub);
        }
        arrayList.add(largeFileTitle);
        RecyclerView listview = (RecyclerView) findCachedView(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new LargeFileAdapter(arrayList, fileCategory, this);
        RecyclerView listview2 = (RecyclerView) findCachedView(R.id.listview);
        listview2.setAdapter(this.adapter);
        LargeFileAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.expandAll();
        }
    }

    private final void showEmptyState() {
        ((EmptyView) findCachedView(R.id.emptyView)).show();
        RecyclerView listview = (RecyclerView) findCachedView(R.id.listview);
        listview.setVisibility(View.GONE);
        FrameLayout bottomRoot = (FrameLayout) findCachedView(R.id.bottomRoot);
        bottomRoot.setVisibility(View.GONE);
    }

    /**
     * Tips stay up for 3000 ms, longer than the 1000 ms delay before the result screen opens.
     */
    private final void showTipsBriefly() {
        FrameLayout tipsRoot = (FrameLayout) findCachedView(R.id.tipsRoot);
        tipsRoot.setVisibility(View.VISIBLE);
        // hide the tips again after three seconds
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                FrameLayout tipsRoot = (FrameLayout) BaseLargeFileListActivity.this.findCachedView(R.id.tipsRoot);
                tipsRoot.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    /**
     * Delete is usable only with something selected, e.g. 0 disables it and 2 enables it.
     */
    @Override
    public void onSelectionCountChanged(int i) {
        TextView deleteBtn = (TextView) findCachedView(R.id.deleteBtn);
        deleteBtn.setEnabled(i > 0);
    }

    /**
     * Listeners are wired before refreshUi so the first list load already has working buttons.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_largefilelist);
        findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseLargeFileListActivity.this.onBackPressed();
            }
        });
        ((TextView) findCachedView(R.id.deleteBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new DeleteConfirmDialog(BaseLargeFileListActivity.this,
                        new DeleteConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        BaseLargeFileListActivity.access$deleteSelectedFiles(BaseLargeFileListActivity.this);
                    }
                }).show();
            }
        });
        refreshUi();
    }

    /**
     * After 1000 ms, unless isFinished() reports true, builds a message from the deleted count (3
     * files give "3 files have been deleted"), opens the result screen, tells AdManager the clean
     * finished and closes this screen.
     */
    private final void showResultAndFinish(ArrayList<File> arrayList) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                if (isFinished()) return;
                String message = arrayList.size() + " files have been deleted";
                LargeFilesOverActivity.Companion.start(BaseLargeFileListActivity.this, message);
                AdManager.INSTANCE.onCleanFinished();
                BaseLargeFileListActivity.this.finish();
            }
        }, 1000L);
    }

    /**
     * Lazy id-to-view map; the first lookup of an id calls findViewById and stores the result. A
     * null result is stored too, but reads as a miss, so that id is searched again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Category that drives the title, empty view, scanner list and removal in this class.
     */
    public abstract FileCategory getFileType();
}
