/*
 * Summary screen for scanned large files, opened through the companion's start with a tips string
 * that it shows in a label. For each of the video, audio and other categories, it either hides
 * that category's tile or shows the summed byte size of its files. Those file lists come from the
 * shared LargeFileScanner singleton, so the totals reflect whatever it holds when onCreate runs.
 * Tapping a tile opens that category's list screen and then finishes this one. A banner ad fills
 * the ad wrapper, and every view lookup goes through a per-instance cache keyed by view id.
 */
package com.mireria.speedup.captain.activity.largefile;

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
import com.mireria.speedup.captain.helper.LargeFileScanner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class LargeFilesOverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Map from view id to the view found for it; it stays null until the first findCachedView call
     * creates it.
     */
    private HashMap viewCache;


    /**
     * Static entry point; the marker constructor only forwards to the private one, so this
     * null-argument call is how the single companion instance is built.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The extra key "tips" must match the one onCreate reads back into tipsTv; the new screen
         * is started from the given activity's own context.
         */
        public final void start(BaseActivity activity, String tips) {
            Intent intent = new Intent(activity, LargeFilesOverActivity.class);
            intent.putExtra("tips", tips);
            activity.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_files_over);
        // The back button goes through onBackPressed, so it behaves exactly like the system back
        // key.
        findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LargeFilesOverActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) findCachedView(R.id.tipsTv);
        textView.setText(getIntent().getStringExtra("tips"));
        // This must run after setContentView, because it looks up the tile views and text views in
        // that layout.
        refreshSizeLabels();
        AdManager adManager = AdManager.instance;
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.adWrapper);
        adManager.showBannerAd(frameLayout);
    }

    /**
     * Makes this activity the click listener of all three tiles, then handles each category in the
     * same way: show the tile and a formatted total when the scanner's list is non-empty, else
     * hide the tile. For example, two video files of 1,000,000 and 500,000 bytes sum to 1,500,000,
     * which formatSize turns into the label text. Each shown category reads its list from the
     * scanner twice, once for the size check and once for the sum.
     */
    private final void refreshSizeLabels() {
        ((RFrameLayout) findCachedView(R.id.videoRoot)).setOnClickListener(this);
        ((RFrameLayout) findCachedView(R.id.audioRoot)).setOnClickListener(this);
        ((RFrameLayout) findCachedView(R.id.otherRoot)).setOnClickListener(this);
        if (LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Video).size() > 0) {
            RFrameLayout rFrameLayout = (RFrameLayout) findCachedView(R.id.videoRoot);
            rFrameLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findCachedView(R.id.videoSizeTv);
            Iterable iterable = LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Video);
            // The lengths list is sized from the list's own size when it is a Collection, and with
            // room for 10 otherwise.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (File it : (Iterable<File>) iterable) {
                // File.length gives 0 for a file that no longer exists, so a file deleted since
                // the scan adds nothing to the total.
                arrayList.add(Long.valueOf(it.length()));
            }
            textView.setText(FileSizeUtils.formatSize(CollectionsKt.sumOfLong((Collection<Long>) arrayList)));
        } else {
            RFrameLayout rFrameLayout = (RFrameLayout) findCachedView(R.id.videoRoot);
            rFrameLayout.setVisibility(View.GONE);
        }
        if (LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Audio).size() > 0) {
            RFrameLayout rFrameLayout2 = (RFrameLayout) findCachedView(R.id.audioRoot);
            rFrameLayout2.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findCachedView(R.id.audioSizeTv);
            Iterable iterable = LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Audio);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (File it : (Iterable<File>) iterable) {
                arrayList.add(Long.valueOf(it.length()));
            }
            textView.setText(FileSizeUtils.formatSize(CollectionsKt.sumOfLong((Collection<Long>) arrayList)));
        } else {
            RFrameLayout rFrameLayout2 = (RFrameLayout) findCachedView(R.id.audioRoot);
            rFrameLayout2.setVisibility(View.GONE);
        }
        if (LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Other).size() > 0) {
            RFrameLayout rFrameLayout3 = (RFrameLayout) findCachedView(R.id.otherRoot);
            rFrameLayout3.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) findCachedView(R.id.otherSizeTv);
            Iterable iterable2 = LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Other);
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));

            for (File it : (Iterable<File>) iterable2) {
                arrayList2.add(Long.valueOf(it.length()));
            }
            textView2.setText(FileSizeUtils.formatSize(CollectionsKt.sumOfLong((Collection<Long>) arrayList2)));
            // Returning here skips the hide step below, which runs only when the other-files list
            // is empty.
            return;
        }
        RFrameLayout rFrameLayout4 = (RFrameLayout) findCachedView(R.id.otherRoot);
        rFrameLayout4.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against the cached tile views; whichever tile matched, finish runs
        // afterwards, so going back from a list screen does not return here.
        if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.videoRoot))) {
            startActivity(new Intent(this, VideoLargeFileListActivity.class));
        } else if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.audioRoot))) {
            startActivity(new Intent(this, AudioLargeFileListActivity.class));
        } else if (Intrinsics.areEqual(v, (RFrameLayout) findCachedView(R.id.otherRoot))) {
            startActivity(new Intent(this, OtherLargeFileListActivity.class));
        }
        finish();
    }


    // Looks a view up by id once and caches it
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but the get above reads it back as null, so the
        // lookup is simply repeated on the next call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
