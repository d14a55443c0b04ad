/*
 * Audio variant of the large-file list screen. getFileType returns the Audio category, so the base
 * class titles, lists and deletes only audio files. findCachedView is overridden with its own
 * lazily created id-to-view map, and the base class's lookups go through it.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.view.View;

import java.util.HashMap;

public final class AudioLargeFileListActivity extends com.mireria.speedup.captain.activity.largefile.BaseLargeFileListActivity {
    private HashMap viewCache4;

    @Override
    public View findCachedView(int i) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        View view = (View) this.viewCache4.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache4.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public com.mireria.speedup.captain.helper.LargeFileScanner.FileCategory getFileType() {
        return com.mireria.speedup.captain.helper.LargeFileScanner.FileCategory.Audio;
    }
}
