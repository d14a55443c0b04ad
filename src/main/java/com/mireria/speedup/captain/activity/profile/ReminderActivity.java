/*
 * Lets the user switch five reminder kinds on or off, keeping each row's selected state in step
 * with AppPrefs. onCreate sets the layout, then refreshSelections copies the stored flag for each
 * ReminderType onto its row, and then each row gets a click listener. A click flips the row's
 * selected state and writes the new state back through setReminderEnabled, so the value saved is
 * read from the view itself. The back button calls onBackPressed.
 */
package com.mireria.speedup.captain.activity.profile;

import android.os.Bundle;
import android.view.View;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.model.ReminderType;

import java.util.HashMap;

public final class ReminderActivity extends BaseActivity {

    /**
     * Relies on setContentView having run; before that, each lookup returns null and setSelected
     * would throw.
     */
    private final void refreshSelections() {
        RFrameLayout boostRoot = (RFrameLayout)this.getCachedView(R.id.boostRoot);
        boostRoot.setSelected(AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Boost));
        RFrameLayout layout = (RFrameLayout)this.getCachedView(R.id.junkRoot);
        layout.setSelected(AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Junk));
        layout = (RFrameLayout)this.getCachedView(R.id.cpuRoot);
        layout.setSelected(AppPrefs.INSTANCE.isReminderEnabled(ReminderType.CPU));
        layout = (RFrameLayout)this.getCachedView(R.id.batteryRoot);
        // The battery row is tied to ReminderType.Charge.
        layout.setSelected(AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Charge));
        // The security row goes through the public refreshSecurity, which other code can also call
        // to update that row alone.
        this.refreshSecurity();
    }

    public final void refreshSecurity() {
        RFrameLayout securityRoot = (RFrameLayout)this.getCachedView(R.id.securityRoot);
        securityRoot.setSelected(AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Security));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reminder);
        // Stored states are applied before any listener is attached; setSelected alone writes
        // nothing to AppPrefs, and only the click handlers below do.
        this.refreshSelections();
        RFrameLayout root;
        // The back button is used as a plain View, so no cast is needed.
        this.getCachedView(R.id.backBtn).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ReminderActivity.this.onBackPressed();
            }
        }));
        root = (RFrameLayout)this.getCachedView(R.id.boostRoot);
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Flips the row, then reads the new state back from the view and saves it; e.g. a
            // selected row becomes unselected and false is stored for Boost. All three lookups
            // return the same cached view.
            public final void onClick(View it) {
                RFrameLayout layout = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.boostRoot);
                RFrameLayout current = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.boostRoot);
                // XOR with true negates the current selection.
                layout.setSelected(current.isSelected() ^ true);
                AppPrefs prefs = AppPrefs.INSTANCE;
                ReminderType type = ReminderType.Boost;
                RFrameLayout updated = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.boostRoot);
                boolean selected = updated.isSelected();
                // Saving after the flip keeps the stored value equal to what the row now shows.
                prefs.setReminderEnabled(type, selected);
            }
        }));
        root = (RFrameLayout)this.getCachedView(R.id.junkRoot);
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Same flip-then-save steps as the boost row, stored under ReminderType.Junk.
            public final void onClick(View it) {
                RFrameLayout layout = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.junkRoot);
                RFrameLayout current = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.junkRoot);
                layout.setSelected(current.isSelected() ^ true);
                AppPrefs prefs = AppPrefs.INSTANCE;
                ReminderType type = ReminderType.Junk;
                RFrameLayout updated = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.junkRoot);
                boolean selected = updated.isSelected();
                prefs.setReminderEnabled(type, selected);
            }
        }));
        root = (RFrameLayout)this.getCachedView(R.id.cpuRoot);
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Same flip-then-save steps, stored under ReminderType.CPU.
            public final void onClick(View it) {
                RFrameLayout layout = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.cpuRoot);
                RFrameLayout current = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.cpuRoot);
                layout.setSelected(current.isSelected() ^ true);
                AppPrefs prefs = AppPrefs.INSTANCE;
                ReminderType type = ReminderType.CPU;
                RFrameLayout updated = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.cpuRoot);
                boolean selected = updated.isSelected();
                prefs.setReminderEnabled(type, selected);
            }
        }));
        root = (RFrameLayout)this.getCachedView(R.id.batteryRoot);
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Same flip-then-save steps; the battery row is saved under ReminderType.Charge.
            public final void onClick(View it) {
                RFrameLayout layout = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.batteryRoot);
                RFrameLayout current = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.batteryRoot);
                layout.setSelected(current.isSelected() ^ true);
                AppPrefs prefs = AppPrefs.INSTANCE;
                ReminderType type = ReminderType.Charge;
                RFrameLayout updated = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.batteryRoot);
                boolean selected = updated.isSelected();
                prefs.setReminderEnabled(type, selected);
            }
        }));
        root = (RFrameLayout)this.getCachedView(R.id.securityRoot);
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Same flip-then-save steps, stored under ReminderType.Security, the row that
            // refreshSecurity reloads.
            public final void onClick(View it) {
                RFrameLayout layout = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.securityRoot);
                RFrameLayout current = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.securityRoot);
                layout.setSelected(current.isSelected() ^ true);
                AppPrefs prefs = AppPrefs.INSTANCE;
                ReminderType type = ReminderType.Security;
                RFrameLayout updated = (RFrameLayout)ReminderActivity.this.getCachedView(R.id.securityRoot);
                boolean selected = updated.isSelected();
                prefs.setReminderEnabled(type, selected);
            }
        }));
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
