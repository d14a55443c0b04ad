/*
 * Lists the installed packages that are not yet on the stored whitelist. Each onResume rebuilds
 * the list: refreshData calls loadInstalledApps, which reads installed package names from
 * AppInfoUtils, drops any found in the AppPrefs whitelist set, and hands the rest to a fresh
 * ProcessBlackAdapter. Views are looked up through getCachedView, which keeps a per-activity map
 * from view id to view. Because the rebuild happens on every resume, packages whitelisted while
 * another screen was open are gone from the list when the user comes back.
 */
package com.mireria.speedup.captain.activity.profile;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.ProcessBlackAdapter;
import com.mireria.speedup.captain.adapter.WhiteProcessAdapter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.tools.StringTool;
import com.mireria.speedup.captain.base.view.DeviceInfoHelper;
import com.mireria.speedup.captain.base.view.SmarRecyclerView;
import com.mireria.speedup.captain.helper.AppInfoUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ProcessBlackListActivity extends BaseActivity implements WhiteProcessAdapter.CountListener {

    /**
     * Called from each onResume, so the list is rebuilt whenever the activity returns to the
     * foreground.
     */
    private final void refreshData() {
        String s = "xdfmmapjdxfvdswnpaq" + new StringTool().transform("bhdrzxolkx");
        loadInstalledApps();
    }

    /**
     * Sets a new layout manager and a new adapter on every call, so the list shows the whitelist
     * as it stands at the moment of the call.
     */
    private final void loadInstalledApps() {
        RecyclerView recyclerView = (SmarRecyclerView) this.getCachedView(R.id.whiteListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each element is later cast to String, so this iterable must yield package names as
        // strings.
        Iterable installApks = AppInfoUtils.getInstalledPackageNames(this, false);
        Set whiteList = AppPrefs.INSTANCE.getWhiteList();
        // Filtering into a new list keeps the installed-package order; e.g. installed [a, b, c]
        // with whitelist {b} gives [a, c].
        Collection notWhiteListed = new ArrayList();
        Iterator iterator = installApks.iterator();

        // keep only the installed packages that are not whitelisted yet
        while (iterator.hasNext()) {
            Object item = iterator.next();
            String packageName = (String) item;
            if (!whiteList.contains(packageName)) {
                notWhiteListed.add(item);
            }
        }

        // toMutableList gives the adapter its own mutable list, separate from notWhiteListed.
        ProcessBlackAdapter adapter = new ProcessBlackAdapter(kotlin.collections.CollectionsKt.toMutableList(notWhiteListed));
        RecyclerView listView = (SmarRecyclerView) this.getCachedView(R.id.whiteListView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCountChanged(int count) {
        DeviceInfoHelper.INSTANCE.percentI(40, 78);
    }

    public final void onClick(View view) {
        String s = "jfazaenpnmxd" + new StringTool().process("siuhjcqfqwvxwkrooxj");
        // Only the back button is handled; any other view passed in is ignored.
        if (Intrinsics.areEqual(view, this.getCachedView(R.id.backBtn))) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_black_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate means a return from another screen shows the
        // current whitelist state.
        this.refreshData();
    }


    /**
     * Created lazily by getCachedView and kept for the life of the activity, mapping view ids to
     * the views found for them.
     */
    private HashMap viewCache;

    // looks a view up once and serves it from the cache afterwards
    public View getCachedView(int id) {
        // A null findViewById result is stored too, but because get then returns null, the lookup
        // runs again on the next call; int ids are boxed to Integer keys.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
