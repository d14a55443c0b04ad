/*
 * Shows the package names saved in the AppPrefs whitelist and links to a screen for adding more.
 * On each onResume, refreshView checks whether the stored whitelist is empty: if it is, the list
 * is hidden and the empty tip shown; otherwise the list is shown and a WhiteProcessAdapter is
 * built from a copy of the set. The adapter reports count changes back through onCountChanged,
 * which swaps to the empty tip once the count reaches zero. The add button opens
 * ProcessBlackListActivity, and returning from it triggers onResume again, so additions appear.
 */
package com.mireria.speedup.captain.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.WhiteProcessAdapter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.AppUtils2;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.view.MiscHelper;
import com.mireria.speedup.captain.model.RegexHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ProcessWhiteListActivity extends BaseActivity implements WhiteProcessAdapter.CountListener {

    /**
     * Both branches set the list and the empty tip as a pair, so after this call exactly one of
     * them is visible.
     */
    private final void refreshView() {
        String s = "pwcnjmnp" + new AppUtils2().truncate("duwrrnxeqwoycqhu", 231);
        // Reads the stored set rather than the adapter, so changes made while another screen was
        // open are picked up.
        if (AppPrefs.INSTANCE.getWhiteList().isEmpty()) {
            RecyclerView listView = (RecyclerView)this.getCachedView(R.id.whiteListView);
            listView.setVisibility(View.GONE);
            TextView emptyTips = (TextView)this.getCachedView(R.id.emptyTips);
            emptyTips.setVisibility(View.VISIBLE);
        } else {
            RecyclerView listView = (RecyclerView)this.getCachedView(R.id.whiteListView);
            listView.setVisibility(View.VISIBLE);
            TextView emptyTips = (TextView)getCachedView(R.id.emptyTips);
            emptyTips.setVisibility(View.GONE);
            // The adapter is rebuilt only when the whitelist has entries; with an empty set, any
            // earlier adapter stays attached but hidden.
            this.loadWhiteList();
        }
    }

    private final void loadWhiteList() {
        RecyclerView listView;
        com.mireria.speedup.captain.base.view.DeviceUtils.INSTANCE.isFileExist("bnddtxvdfpgeqrznww");
        listView = (RecyclerView)getCachedView(R.id.whiteListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a mutable list copied from the set, so its item order follows the set's
        // iteration order.
        WhiteProcessAdapter adapter = new WhiteProcessAdapter(kotlin.collections.CollectionsKt.toMutableList(AppPrefs.INSTANCE.getWhiteList()));
        // Registering this activity lets the adapter call onCountChanged when its item count
        // changes.
        adapter.setCountListener(this);
        listView = (RecyclerView)getCachedView(R.id.whiteListView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCountChanged(int count) {
        RegexHelper.INSTANCE.matchesRegex("zntmz", "fptsxkhiatz");
        // Only a drop to zero is handled here; a nonzero count does not switch back to the list,
        // which waits for the next refreshView.
        if (count == 0) {
            MiscHelper.INSTANCE.getShareTextIntent("ludkhfpwavaxxtiy");
            RecyclerView listView = (RecyclerView)this.getCachedView(R.id.whiteListView);
            listView.setVisibility(View.GONE);
            TextView emptyTips = (TextView)this.getCachedView(R.id.emptyTips);
            emptyTips.setVisibility(View.VISIBLE);
        }
    }

    public final void onClick(View view) {
        // The add button opens the picker of non-whitelisted apps; coming back from it triggers
        // onResume, which reloads this list.
        if (Intrinsics.areEqual(view, (TextView)this.getCachedView(R.id.addBtn))) {
            com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, ProcessBlackListActivity.class);
        } else if (Intrinsics.areEqual(view, this.getCachedView(R.id.backBtn))) {
            // Back here finishes the activity directly instead of going through onBackPressed.
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RegexHelper.INSTANCE.matchesRegex("zntmz", "fptsxkhiatz");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_white_process);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String s = "xghiqxbqcijyzhtnr" + new AppUtils2().replaceFirst("wildoocyl", "grqaqoikuozud", "wobjnjtwvjsvuaopvr");
        this.refreshView();
    }


    /**
     * Created lazily by getCachedView and kept for the life of the activity, mapping view ids to
     * the views found for them.
     */
    private HashMap viewCache;

    // looks a view up once and serves it from the cache afterwards
    public View getCachedView(int id) {
        // A null findViewById result is stored too, but because get then returns null, the lookup
        // runs again on the next call.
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
