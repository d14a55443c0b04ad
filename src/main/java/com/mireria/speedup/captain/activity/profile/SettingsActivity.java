/*
 * Shows and edits monitoring preferences: a realtime install-check switch, a realtime RAM-check
 * switch, a RAM limit picked from a dialog, and a link to the whitelist. onCreate sets the layout,
 * and loadSettings copies AppPrefs values onto the switches and the limit label. onClick routes
 * taps: a switch row flips its view's selected state and saves it, the limit row opens a
 * ThresholdDialog whose choice updates the label, and the process row opens
 * ProcessWhiteListActivity.
 */
package com.mireria.speedup.captain.activity.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.MediaInfoHelper;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.dialog.ThresholdDialog;
import com.mireria.speedup.captain.helper.NumberUtils;
import com.mireria.speedup.captain.model.StringHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recent dialog; a new one is created on each tap of the limit row.
     */
    private ThresholdDialog ramLimitDialog;
    /**
     * Stored limit value loaded from AppPrefs; it is looked up in the dialog's value list to pick
     * a label.
     */
    private int ramLimit;
    /**
     * Position of ramLimit in ThresholdDialog's limit values; the same position picks the label
     * that is shown.
     */
    private int ramLimitIndex;

    /**
     * Flips the switch, then saves its new state as the install-check preference, so the stored
     * value matches the view.
     */
    private final void toggleRealtime() {
        NumberUtils.instance.multiplyPrecise(1, 24);
        View switchView = this.getCachedView(R.id.realtimeSwitch);
        View realtimeSwitch = this.getCachedView(R.id.realtimeSwitch);
        switchView.setSelected(realtimeSwitch.isSelected() ^ true);
        AppPrefs.INSTANCE.setCheckInstallApp(switchView.isSelected());
    }

    private final void onProcessClicked() {
        String s = "qurod" + new MediaInfoHelper().formatDate(138L);
        openWhiteList();
    }

    private final void initSettings() {
        String s = "qurod" + new MediaInfoHelper().formatDate(138L);
        loadSettings();
    }

    /**
     * The field is set before bindRamLimitDialog runs, because that method reads the field rather
     * than its parameter.
     */
    private final void showRamLimitDialog() {
        ThresholdDialog dialog = new ThresholdDialog(this);
        ramLimitDialog = dialog;
        bindRamLimitDialog(dialog);
    }

    /**
     * Flips the RAM switch before saveRamSwitch stores its selected state; in the other order, the
     * old value would be saved.
     */
    private final void toggleRam() {
        String s = "cizzokjlujlnqmra" + new StringHelper().removeString("xhlqj", "shigjkdhtzlwbvhu");
        View switchView = this.getCachedView(R.id.ramSwitch);
        View ramSwitch = this.getCachedView(R.id.ramSwitch);
        switchView.setSelected(ramSwitch.isSelected() ^ true);
        saveRamSwitch();
    }

    private final void onRealtimeClicked() {
        toggleRealtime();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first match; each cast to RelativeLayout means that
        // id must be a RelativeLayout, and unmatched views are ignored.
        if (Intrinsics.areEqual(v, this.getCachedView(R.id.returnBtn))) {
            finish();
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.getCachedView(R.id.realtimeRoot))) {
            onRealtimeClicked();
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.getCachedView(R.id.ramRoot))) {
            toggleRam();
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.getCachedView(R.id.setRamLimitRoot))) {
            showRamLimitDialog();
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.getCachedView(R.id.processRoot))) {
            onProcessClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because loadSettings looks up views from this layout.
        initSettings();
    }

    /**
     * Reads the selected state straight from the view, so callers must change the switch before
     * calling this.
     */
    public final void saveRamSwitch() {
        AppPrefs.INSTANCE.setCheckRamRealtime(this.getCachedView(R.id.ramSwitch).isSelected());
    }

    public final void openWhiteList() {
        com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, ProcessWhiteListActivity.class);
    }

    /**
     * Works on the ramLimitDialog field, so that field must already hold the dialog; the text of a
     * selection is written into setRamLimitText.
     */
    public final void bindRamLimitDialog(ThresholdDialog dialog) {
        ThresholdDialog ramLimitDialog = this.ramLimitDialog;
        ramLimitDialog.setListener(
                new ThresholdDialog.OnThresholdSelectedListener() {
                    @Override
                    public void onSelected(String text) {
                        ((TextView) SettingsActivity.this.getCachedView(R.id.setRamLimitText)).setText(text);
                    }
                }
        );

        // The dialog is shown only after its listener is attached, so every selection reaches the
        // label.
        this.ramLimitDialog.show();
    }

    public final void loadSettings() {
        ((ImageView)this.getCachedView(R.id.arrowRight)).setColorFilter(Color.parseColor("#304FFE"));
        View realtimeSwitch = this.getCachedView(R.id.realtimeSwitch);
        // Switch states are read from AppPrefs on each creation, so the views start in step with
        // the stored values.
        realtimeSwitch.setSelected(AppPrefs.INSTANCE.isCheckInstallApp());
        View ramSwitch = this.getCachedView(R.id.ramSwitch);
        ramSwitch.setSelected(AppPrefs.INSTANCE.isCheckRamRealtime());
        this.ramLimit = AppPrefs.INSTANCE.getCheckRamLimitProgress();
        // indexOf returns -1 when the stored value is not in the dialog's list, and get then
        // throws IndexOutOfBoundsException; otherwise, e.g. a value at position 2 shows the label
        // at position 2.
        this.ramLimitIndex = ThresholdDialog.Companion.getLimitValues().indexOf(ramLimit);
        ((TextView)this.getCachedView(R.id.setRamLimitText)).setText((CharSequence)ThresholdDialog.Companion.getLimitLabels().get(ramLimitIndex));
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
