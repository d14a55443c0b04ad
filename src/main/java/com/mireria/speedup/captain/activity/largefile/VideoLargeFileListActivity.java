/*
 * List screen for the video large-file category: getFileType hands FileCategory.Video to
 * BaseLargeFileListActivity. findCachedView serves lookups from a lazily built per-instance map
 * from view id to view.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.view.View;

import com.mireria.speedup.captain.helper.LargeFileScanner;

import java.util.HashMap;

public final class VideoLargeFileListActivity extends BaseLargeFileListActivity {
    private HashMap viewCache6;


    @Override
    public LargeFileScanner.FileCategory getFileType() {
        return LargeFileScanner.FileCategory.Video;
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap();
        }
        View view = (View) this.viewCache6.get(Integer.valueOf(i));
        // Null results are cached as well, but they read back as null, so lookups for missing ids
        // repeat.
        if (view == null) {
            view = findViewById(i);
            this.viewCache6.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
