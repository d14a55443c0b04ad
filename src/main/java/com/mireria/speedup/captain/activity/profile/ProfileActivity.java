/*
 * Builds the profile screen: a line with the install-day count from AppPrefs, a pay button on the
 * no-ads row, and rows that each lead somewhere else. onCreate sets the layout, fills the day text
 * and lets PayHelper set up the no-ads row. onClick compares the clicked view with cached views to
 * choose a target screen, the rating dialog, a share intent or the pay dialog. Leaving through
 * back also calls AdManager's showRewardAd.
 */
package com.mireria.speedup.captain.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.infomation.PhoneInfoActivity;
import com.mireria.speedup.captain.activity.main.PermissionActivity;
import com.mireria.speedup.captain.activity.main.PolicyShowActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.view.AppUtils4;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.dialog.RatingDialog;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.pay.sections.Section;
import com.mireria.speedup.captain.pay.ui.PayHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ProfileActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The count is wrapped in a font tag so Html.fromHtml colours that part with #56FF86; e.g. 5
     * gives "Your phone has been optimized for 5 days." with "5 days." coloured.
     */
    private final void showOptimizedDays() {
        int days = AppPrefs.INSTANCE.getInstallDays();
        AppPrefs.INSTANCE.getCleanJunk();
        String text = "Your phone has been optimized for <font color=#56FF86>" + days + " days.</font>";
        ((TextView)this.getCachedView(R.id.totalTv)).setText(Html.fromHtml(text));
    }

    @Override
    public void onBackPressed() {
        // The ad call comes after super.onBackPressed, so it runs while the activity is already
        // finishing.
        super.onBackPressed();
        AdManager.INSTANCE.showRewardAd();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first match, and a view not listed gets no action;
        // each cast to RFrameLayout means that id must be an RFrameLayout or a ClassCastException
        // is thrown.
        if (Intrinsics.areEqual(v, this.getCachedView(R.id.backBtn))) {
            this.onBackPressed();
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.permissonRoot))) {
            this.openActivity(PermissionActivity.class);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.reminderRoot))) {
            this.openActivity(ReminderActivity.class);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.whitelistRoot))) {
            this.openActivity(ProcessWhiteListActivity.class);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.phoneInfoRoot))) {
            this.openActivity(PhoneInfoActivity.class);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.settingsRoot))) {
            this.openActivity(SettingsActivity.class);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.rateRoot))) {
            new RatingDialog(this).show();
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.shareRoot))) {
            shareApp(this);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.noAdRoot))) {
            PayHelper payHelper = PayHelper.INSTANCE;
            // Opens the pay dialog through the PayHelper singleton, with Section.Settings as the
            // section and null as the third argument.
            payHelper.showPayDialog(this, Section.Settings, null);
        } else if (Intrinsics.areEqual(v, (RFrameLayout)this.getCachedView(R.id.policyBtn))) {
            this.openActivity(PolicyShowActivity.class);
        }

    }

    /**
     * Starts the target through a plain explicit Intent with no extras or flags, on top of this
     * activity.
     */
    private final <T extends Activity> void openActivity(Class<T> target) {
        new AppUtils4().validString("mdqyfsavdbhvbyzolip");
        this.startActivity(new Intent(this, target));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile);
        // Must follow setContentView; before that, the cached lookup of totalTv returns null and
        // setText would throw.
        this.showOptimizedDays();
        PayHelper payHelper = PayHelper.INSTANCE;
        RFrameLayout noAdRoot = (RFrameLayout)this.getCachedView(R.id.noAdRoot);
        // The two TextViews are newly created and never added to this layout, so any text
        // PayHelper writes into them does not appear on screen.
        payHelper.showPayButton(noAdRoot, new TextView(this), new TextView(this));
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
      if (viewCache == null) {
         viewCache = new HashMap();
      }
      View view = (View)viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

    /**
     * Shares, as plain text, the store listing address with the activity's package name appended;
     * any exception from starting the intent, such as no app handling SEND, is caught and dropped,
     * so the tap then does nothing.
     */
    public final void shareApp(Activity activity) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            String packageName = activity.getPackageName();
            shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + packageName);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            activity.startActivity(shareIntent);
        } catch (Exception e) {
        }

    }

}
