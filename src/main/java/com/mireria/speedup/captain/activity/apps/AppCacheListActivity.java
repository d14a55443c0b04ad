/*
 * Lists app caches as one expandable group, lets the user confirm a clean, then drops the selected
 * apps' cache records, shows a file count and byte total, and deletes the files. onCreate wires
 * the buttons and calls refreshList once, which reads AppCacheManager and either shows the empty
 * state or builds the adapter. Confirming the TipsDialog runs performClean, which reads every file
 * length before handing the paths to the delete task, shows a tip for 3000 ms, and after 1000 ms
 * opens AppsOverActivity with the total and finishes. Views are fetched through findViewCached,
 * which keeps them in a map by id.
 */
package com.mireria.speedup.captain.activity.apps;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.AppCacheAdapter;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.EmptyView;
import com.mireria.speedup.captain.dialog.TipsDialog;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.AppCacheManager;
import com.mireria.speedup.captain.model.AppCacheInfo;
import com.mireria.speedup.captain.model.AppCacheItemSub;
import com.mireria.speedup.captain.model.AppCacheItemTitle;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class AppCacheListActivity extends BaseActivity {

    /**
     * Set only in refreshList's non-empty branch; when there are no caches it stays null and the
     * clean button is disabled instead.
     */
    private AppCacheAdapter adapter;

    /**
     * Static entry that lets the TipsDialog listener in onCreate reach the private performClean.
     */
    public static final void startClean(AppCacheListActivity activity) {
        activity.performClean();
    }

    private final void performClean() {

        AppCacheAdapter mAdatper = adapter;

        // Only subs the adapter reports as selected are cleaned; refreshList creates every sub
        // with selected set to true.
        ArrayList<AppCacheItemSub> currentSubs = mAdatper.getSelectedSubs();
        // collectionSizeOrDefault only sets the initial capacity: the collection's size, or 10 for
        // an iterable that is not a collection.
        Collection<String> pkgs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentSubs, 10));
        for (AppCacheItemSub sub : currentSubs) {
            pkgs.add(sub.getPkg());
        }
        List<String> currentPkgs = CollectionsKt.toList(pkgs);

        // 删除AppCache缓存文件记录
        AppCacheManager.instance.removeAppCaches(currentPkgs);

        // Paths are flattened across apps with no de-duplication, so a path listed under two apps
        // counts twice in fileCount and cacheSize.
        ArrayList<String> fileToDelete = new ArrayList<>();

        for (AppCacheItemSub cacheSub : currentSubs) {
            fileToDelete.addAll(cacheSub.getCacheFiles());
        }

        // Example: app A with files of 100 and 200 bytes plus app B with one missing file gives
        // fileCount 3 and cacheSize 300, since File.length returns 0 for a file that does not
        // exist.
        int fileCount = fileToDelete.size();
        Collection<Long> fileSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileToDelete, 10));
        for (String file : fileToDelete) {
            fileSizes.add(new File(file).length());
        }
        long cacheSize = CollectionsKt.sumOfLong(fileSizes);
        showTips(fileCount, cacheSize);
        // Sizes are measured again per app here rather than reusing cacheSize; the two sums agree
        // unless a file changes between the reads.
        showResultAndFinish(currentSubs);

        // 删除文件 (after the sizes above have been read)
        deleteFilesAsync(fileToDelete);
    }

    /**
     * Sizes are read from disk now, before the files are deleted; the runnable shows them 1000 ms
     * later.
     */
    private final void showResultAndFinish(final ArrayList<AppCacheItemSub> subs) {
        // One total per sub; final so the anonymous runnable can still read it when it fires after
        // this method has returned.
        final Collection<Long> subSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subs, 10));
        for (AppCacheItemSub sub : subs) {
            Iterable<String> cacheFiles = sub.getCacheFiles();
            Collection<Long> fileSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheFiles, 10));
            for (String file : cacheFiles) {
                fileSizes.add(new File(file).length());
            }
            subSizes.add(CollectionsKt.sumOfLong(fileSizes));
        }
        // Fires 1000 ms out, so the tips panel from showTips shows for that second before finish;
        // its own 3000 ms hide runs about 2000 ms after finish is called.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                StringBuilder builder = new StringBuilder();
                String size = FileSizeUtils.format(CollectionsKt.sumOfLong(subSizes));

                // Example: subs totalling 3072 bytes give FileSizeUtils.format(3072) followed by "
                // app caches have been cleaned".
                String text = builder.append(size).append(" app caches have been cleaned").toString();
                AppsOverActivity.launcher.launch(AppCacheListActivity.this, text);
                AdManager.INSTANCE.showRewardAd();

                AppCacheListActivity.this.finish();
            }
        }, 1000L);
    }

    private final void deleteFilesAsync(List<String> fileToDelete) {
        // The task holds the same list object; performClean does not touch fileToDelete after this
        // call.
        ThreadUtils.execute(new DeleteCacheFilesTask(fileToDelete));
    }

    private final void refreshList() {
        // refreshList runs only from onCreate, so after a clean the list is not rebuilt; the
        // activity finishes instead.
        List<AppCacheInfo> cacheInfoList = AppCacheManager.instance.getAppCaches();
        // A disabled cleanBtn fires no clicks, so the dialog leading to performClean cannot open
        // while adapter is still null.
        if (cacheInfoList.isEmpty()) {
            TextView cleanBtn = (TextView) this.findViewCached(R.id.cleanBtn);
            cleanBtn.setEnabled(false);
            FrameLayout emptyRoot = (FrameLayout) this.findViewCached(R.id.emptyRoot);

            emptyRoot.setVisibility(View.VISIBLE);
            ConstraintLayout normalRoot = (ConstraintLayout) this.findViewCached(R.id.normalRoot);

            normalRoot.setVisibility(View.GONE);
            ((EmptyView) this.findViewCached(R.id.emptyView)).init(R.mipmap.ic_empty_cache, "All caches have been cleaned");
            ((EmptyView) this.findViewCached(R.id.emptyView)).show();
        } else {
            TextView cleanBtn = (TextView) findViewCached(R.id.cleanBtn);
            cleanBtn.setEnabled(true);
            ConstraintLayout normalRoot = (ConstraintLayout) findViewCached(R.id.normalRoot);

            normalRoot.setVisibility(View.VISIBLE);
            FrameLayout emptyRoot = (FrameLayout) findViewCached(R.id.emptyRoot);

            emptyRoot.setVisibility(View.GONE);
            ((EmptyView) this.findViewCached(R.id.emptyView)).gone();
            // Holds a single title item; every app becomes a sub item under it.
            ArrayList currentSubs = new ArrayList();
            AppCacheItemTitle currentTitle = new AppCacheItemTitle();

            // Starts collapsed; expandAll opens it once the adapter is attached to the
            // RecyclerView.
            currentTitle.setExpanded(false);

            long currentTotal = 0L;
            for (AppCacheInfo info : cacheInfoList) {
                AppCacheItemSub sub = new AppCacheItemSub();
                // Every app starts selected, so a clean with no changes made in the adapter covers
                // all listed apps.
                sub.setSelected(true);
                sub.setPkg(info.getPkg());
                sub.setCacheFiles(info.getCacheFiles());
                currentTitle.addSubItem(sub);

                Iterable<String> cacheFiles = sub.getCacheFiles();
                Collection<Long> fileSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheFiles, 10));
                for (String file : cacheFiles) {
                    fileSizes.add(new File(file).length());
                }

                // Example: apps holding 1024 and 2048 bytes of cache give currentTotal 3072, which
                // showFileSize receives along with the two total text views.
                currentTotal += CollectionsKt.sumOfLong(fileSizes);
            }

            StatusBarHelper.INSTANCE
                    .showFileSize(currentTotal, (TextView) this.findViewCached(R.id.totalTv), (TextView) this.findViewCached(R.id.totalUnitTv));
            currentSubs.add(currentTitle);
            this.adapter = new AppCacheAdapter(currentSubs);
            ((RecyclerView) this.findViewCached(R.id.listview)).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) this.findViewCached(R.id.listview)).setAdapter(adapter);
            adapter.expandAll();
        }

    }

    /**
     * Shows the text at once and hides the panel 3000 ms later; 3 files of 300 bytes give "Delete
     * 3 files, Save " plus FileSizeUtils.format(300) plus " Space".
     */
    private final void showTips(int count, long size) {
        TextView tipsTv = (TextView) this.findViewCached(R.id.tipsTv);
        String text = "Delete " + count + " files, Save " + FileSizeUtils.format(size) + " Space";
        tipsTv.setText(text);
        FrameLayout tipsRoot = (FrameLayout) this.findViewCached(R.id.tipsRoot);

        tipsRoot.setVisibility(View.VISIBLE);
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                FrameLayout tipsRoot = (FrameLayout) findViewCached(R.id.tipsRoot);

                tipsRoot.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_cache_list);
        findViewCached(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        findViewCached(R.id.backBtn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        ((TextView) findViewCached(R.id.cleanBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Cleaning starts only from the dialog's onAction callback, never directly from
                // the button click.
                new TipsDialog(AppCacheListActivity.this, new TipsDialog.TipsListener() {
                    @Override
                    public void onAction() {
                        AppCacheListActivity.startClean(AppCacheListActivity.this);
                    }
                }).show();
            }
        });
        // Must follow setContentView, because findViewCached keeps the first view findViewById
        // returns for each id.
        refreshList();
    }

    /**
     * Looks each id up once and reuses the view; a null result is stored too, but get then returns
     * null again, so a missing view is searched for on every call.
     */
    public View findViewCached(int id)   {
        if(this.viewCache==null){
            viewCache=new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id,view);
        }

        return view;
    }

    /**
     * Created on first use by findViewCached; keys are view ids, values are the found views.
     */
    private HashMap viewCache;
}
