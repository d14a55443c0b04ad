/*
 * Runs the large-file scan and shows running byte totals for video, audio and other files as it
 * goes. startScan starts the loading view and registers this activity with LargeFileScanner; each
 * on*Found callback adds the file's length to its counter under the activity lock, then posts a UI
 * update of that category's size, the overall total and the last file seen. When the scan
 * finishes, the loading panel is swapped for the finished panel no sooner than three seconds after
 * the activity was created. Tapping a category opens its list screen and records it in selected,
 * so the next onResume recomputes totals from the scanner's current lists, picking up deletions
 * made there.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.base.view.TopLoadingView;
import com.mireria.speedup.captain.helper.LargeFileScanner;
import com.mireria.speedup.captain.model.PathUtils;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class LargeFilesMainActivity extends BaseActivity implements LargeFileScanner.ScanListener {
    private HashMap _$_findViewCache;
    /**
     * Byte sums per category, added to by the scan callbacks and recomputed by updateTotals;
     * writes happen under this activity's lock.
     */
    private long audioBytes;
    private long otherBytes;
    /**
     * None means onResume has nothing to recompute; set to a category only when that category's
     * list screen is opened.
     */
    private LargeFilesMainActivity.Category selected = LargeFilesMainActivity.Category.None;
    /**
     * Taken when the activity object is created, not when the scan starts, and used to hold the
     * loading view for at least three seconds.
     */
    private final long startTime = System.currentTimeMillis();
    private long videoBytes;

    /**
     * Delay is 3000 ms minus time elapsed, floored at 0: finishing 1200 ms after creation waits
     * 1800 ms, finishing after 4000 ms runs at once.
     */
    private final void finishLoadingAfterMinimum() {
        PathUtils.INSTANCE.isAnyUpperCase("rxvwfvxptqulxqr");
        // keep the loading animation visible for at least three seconds
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                ((TopLoadingView) LargeFilesMainActivity.this.findCachedView(R.id.loadingView)).stopLoad();
                LargeFilesMainActivity.triggerShowLoadFinished(LargeFilesMainActivity.this);
            }
        }, Math.max(0, 3000 - (System.currentTimeMillis() - this.startTime)));
    }

    /**
     * Swaps the loading panel for the finished panel; both live in the same layout and only their
     * visibility changes.
     */
    private final void showLoadFinished() {
        String label = "zxwqrf" + PathUtils.INSTANCE.getFileName("hnvqjviehuzs");
        FrameLayout loadRoot = (FrameLayout) findCachedView(R.id.loadRoot);
        loadRoot.setVisibility(View.GONE);
        FrameLayout loadFinishRoot = (FrameLayout) findCachedView(R.id.loadFinishRoot);
        loadFinishRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The loading animation starts before scanning so it is already running when the first result
     * arrives.
     */
    private final void startScan() {
        ((TopLoadingView) findCachedView(R.id.loadingView)).startLoad();
        LargeFileScanner.INSTANCE.scanLargeFiles(this);
    }

    /**
     * Synchronized on the same lock as the on*Found increments, so a recompute cannot interleave
     * with a scan callback adding to a counter.
     */
    private final synchronized void updateTotals() {
        if (this.selected != LargeFilesMainActivity.Category.None) {
            Iterable videoFiles = LargeFileScanner.FileCategory.Video.getFiles();
            // collectionSizeOrDefault gives the list's size as initial capacity when the source is
            // a Collection, else 10; sumOfLong then totals the lengths.
            Collection<Long> videoSizes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(videoFiles, 10));
            for (File file : (Iterable<File>) videoFiles) {
                videoSizes.add(file.length());
            }
            this.videoBytes = kotlin.collections.CollectionsKt.sumOfLong(videoSizes);
            Iterable audioFiles = LargeFileScanner.FileCategory.Audio.getFiles();
            Collection<Long> audioSizes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(audioFiles, 10));
            for (File file : (Iterable<File>) audioFiles) {
                audioSizes.add(file.length());
            }
            this.audioBytes = kotlin.collections.CollectionsKt.sumOfLong(audioSizes);
            Iterable otherFiles = LargeFileScanner.FileCategory.Other.getFiles();
            Collection<Long> otherSizes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(otherFiles, 10));
            for (File file : (Iterable<File>) otherFiles) {
                otherSizes.add(file.length());
            }
            this.otherBytes = kotlin.collections.CollectionsKt.sumOfLong(otherSizes);
            // Only the opened category's label is rewritten, though all three counters were
            // recomputed above and all three feed the total.
            if (this.selected == LargeFilesMainActivity.Category.Video) {
                TextView videoSizeTv = (TextView) findCachedView(R.id.videoSizeTv);
                videoSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(this.videoBytes));
            } else if (this.selected == LargeFilesMainActivity.Category.Audio) {
                TextView audioSizeTv = (TextView) findCachedView(R.id.audioSizeTv);
                audioSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(this.audioBytes));
            } else if (this.selected == LargeFilesMainActivity.Category.Other) {
                TextView otherSizeTv = (TextView) findCachedView(R.id.otherSizeTv);
                otherSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(this.otherBytes));
            }
            StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
            long video = this.videoBytes;
            long audio = this.audioBytes;
            long other = this.otherBytes;
            TextView totalTv = (TextView) findCachedView(R.id.totalTv);
            TextView unitTv = (TextView) findCachedView(R.id.unitTv);
            // With video 1,000,000, audio 500,000 and other 0 bytes, showSize gets 1,500,000 plus
            // the views for the number and its unit.
            statusBarHelper.showSize(video + audio + other, totalTv, unitTv);
            // Reset so later resumes skip the recompute until another category is tapped.
            this.selected = LargeFilesMainActivity.Category.None;
        }
    }

    /**
     * Same lazy id-to-view cache as the list screens; a missing id is looked up again on each call
     * because its stored null reads as a miss.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onAudioFound(File file) {
        // The counter update is locked, while the view work is posted to the UI thread below.
        synchronized (this) {
            this.audioBytes += file.length();
        }
        // The posted task reads the counters when it runs, so it can already include files found
        // after this one.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TextView audioSizeTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.audioSizeTv);
                audioSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(LargeFilesMainActivity.getAudioBytes(LargeFilesMainActivity.this)));
                StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                // Total is the sum of all three counters at run time, e.g. 200 + 300 + 0 bytes
                // show 500.
                long total = LargeFilesMainActivity.getVideoBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getAudioBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getOtherBytes(LargeFilesMainActivity.this);
                TextView totalTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.totalTv);
                TextView unitTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.unitTv);
                statusBarHelper.showSize(total, totalTv, unitTv);
                LargeFilesMainActivity.this.showLastFile(file);
            }
        });
    }

    @Override
    public void onOtherFound(File file) {
        synchronized (this) {
            this.otherBytes += file.length();
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TextView otherSizeTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.otherSizeTv);
                otherSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(LargeFilesMainActivity.getOtherBytes(LargeFilesMainActivity.this)));
                StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                long total = LargeFilesMainActivity.getVideoBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getAudioBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getOtherBytes(LargeFilesMainActivity.this);
                TextView totalTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.totalTv);
                TextView unitTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.unitTv);
                statusBarHelper.showSize(total, totalTv, unitTv);
                LargeFilesMainActivity.this.showLastFile(file);
            }
        });
    }

    /**
     * Called by the scanner at the end; the panel swap still waits for the three-second minimum.
     */
    @Override
    public void onScanFinished() {
        finishLoadingAfterMinimum();
    }

    @Override
    public void onVideoFound(File file) {
        synchronized (this) {
            this.videoBytes += file.length();
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TextView videoSizeTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.videoSizeTv);
                videoSizeTv.setText(com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(LargeFilesMainActivity.getVideoBytes(LargeFilesMainActivity.this)));
                StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                long total = LargeFilesMainActivity.getVideoBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getAudioBytes(LargeFilesMainActivity.this)
                        + LargeFilesMainActivity.getOtherBytes(LargeFilesMainActivity.this);
                TextView totalTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.totalTv);
                TextView unitTv = (TextView) LargeFilesMainActivity.this.findCachedView(R.id.unitTv);
                statusBarHelper.showSize(total, totalTv, unitTv);
                LargeFilesMainActivity.this.showLastFile(file);
            }
        });
    }

    /**
     * Static accessors that let the anonymous runnables read the private counters.
     */
    public static final long getAudioBytes(LargeFilesMainActivity activity) {
        return activity.audioBytes;
    }

    public static final long getOtherBytes(LargeFilesMainActivity activity) {
        return activity.otherBytes;
    }

    public static final long getVideoBytes(LargeFilesMainActivity activity) {
        return activity.videoBytes;
    }

    /**
     * Lets the click listeners set the private selected field.
     */
    public static final void setSelected(LargeFilesMainActivity activity, LargeFilesMainActivity.Category category) {
        activity.selected = category;
    }

    /**
     * Lets listeners re-run the minimum-time finish; once three seconds have passed it runs with
     * no delay.
     */
    public static final void triggerFinishLoading(com.mireria.speedup.captain.activity.largefile.LargeFilesMainActivity r0) {
        r0.finishLoadingAfterMinimum();
    }

    /**
     * Lets the delayed runnable call the private showLoadFinished.
     */
    public static final void triggerShowLoadFinished(LargeFilesMainActivity activity) {
        activity.showLoadFinished();
    }

    /**
     * None is the idle value of selected; the other three match the list screens.
     */
    public enum Category {
        Video,
        Audio,
        Other,
        None
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_largefiles_main);
        ((RFrameLayout) findCachedView(R.id.videoRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LargeFilesMainActivity.this.startActivity(new Intent(LargeFilesMainActivity.this,
                        VideoLargeFileListActivity.class));
                LargeFilesMainActivity.setSelected(LargeFilesMainActivity.this, LargeFilesMainActivity.Category.Video);
                LargeFilesMainActivity.triggerFinishLoading(LargeFilesMainActivity.this);
            }
        });
        ((RFrameLayout) findCachedView(R.id.audioRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LargeFilesMainActivity.this.startActivity(new Intent(LargeFilesMainActivity.this,
                        AudioLargeFileListActivity.class));
                LargeFilesMainActivity.setSelected(LargeFilesMainActivity.this, LargeFilesMainActivity.Category.Audio);
                LargeFilesMainActivity.triggerFinishLoading(LargeFilesMainActivity.this);
            }
        });
        ((RFrameLayout) findCachedView(R.id.otherRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LargeFilesMainActivity.this.startActivity(new Intent(LargeFilesMainActivity.this,
                        OtherLargeFileListActivity.class));
                LargeFilesMainActivity.setSelected(LargeFilesMainActivity.this, LargeFilesMainActivity.Category.Other);
                LargeFilesMainActivity.triggerFinishLoading(LargeFilesMainActivity.this);
            }
        });
        // Back also triggers the finished panel before leaving.
        findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LargeFilesMainActivity.triggerFinishLoading(LargeFilesMainActivity.this);
                LargeFilesMainActivity.this.onBackPressed();
            }
        });
        // Scan starts only after all click listeners are in place.
        startScan();
        PayHelper payHelper = PayHelper.INSTANCE;
        RFrameLayout noAdRoot = (RFrameLayout) findCachedView(R.id.noAdRoot);
        // The pay button is given two new TextViews that are not part of this layout.
        payHelper.showPayButton(noAdRoot, new TextView(this), new TextView(this));
        ((RFrameLayout) findCachedView(R.id.noAdRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayHelper.INSTANCE.showPayDialog(LargeFilesMainActivity.this,
                        Section.Larges, null);
            }
        });
    }

    /**
     * Resumes the loading animation paused in onStop, then applies any deletions made in a
     * category screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TopLoadingView) findCachedView(R.id.loadingView)).resumeLoad();
        updateTotals();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((TopLoadingView) findCachedView(R.id.loadingView)).pauseLoad();
    }

    /**
     * Shows the file's absolute path, a space, then its formatted size.
     */
    public final void showLastFile(File file) {
        TextView tipsTv = (TextView) findCachedView(R.id.tipsTv);
        tipsTv.setText(file.getAbsolutePath() + ' ' + com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils.formatFileSize(file.length()));
    }
}
