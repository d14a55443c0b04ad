/*
 * List screen for the other large-file category: it plugs into BaseLargeFileListActivity by
 * returning FileCategory.Other from getFileType. It also keeps its own lazily built cache from
 * view id to view for findCachedView.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.view.View;

import com.mireria.speedup.captain.helper.LargeFileScanner;
import com.mireria.speedup.captain.model.PhoneTextHelper;

import java.util.HashMap;

public final class OtherLargeFileListActivity extends BaseLargeFileListActivity {
    /**
     * Created on the first findCachedView call; it maps each view id to its looked-up view.
     */
    private HashMap viewCache5;


    @Override
    public LargeFileScanner.FileCategory getFileType() {
        PhoneTextHelper.INSTANCE.getDialIntent("ohlsel");
        return LargeFileScanner.FileCategory.Other;
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(i));
        // A stored null reads back as null, so ids that are missing from the layout are looked up
        // again each time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache5.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
