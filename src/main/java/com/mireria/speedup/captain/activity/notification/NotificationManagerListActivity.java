/*
 * Lets the user pick installed apps whose notifications go on a black list. setupList fills a
 * RecyclerView with package names from AppInfoUtils and registers this activity as the adapter's
 * empty-state listener, which drives the main switch's selected state. The main switch checks or
 * unchecks every row, and the verify button stores the adapter's selected packages in AppPrefs as
 * a set, shows a toast and closes. Views are found through findCachedView, which caches them by
 * id.
 */
package com.mireria.speedup.captain.activity.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.AppBlackListAdapter;
import com.mireria.speedup.captain.adapter.PhoneDialer;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.utils.utilcode.util.ToastUtils;
import com.mireria.speedup.captain.base.view.SmarRecyclerView;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.screenshot.ScreenshotUtils;

import java.util.HashMap;
import java.util.List;

public final class NotificationManagerListActivity extends BaseActivity implements View.OnClickListener, AppBlackListAdapter.EmptyStateListener {
  private HashMap _$_findViewCache;
  private AppBlackListAdapter adapter;
  private List<String> apkList;
  private View lastSwitchView;
  private List<String> selectedList;

  /**
   * Shows a confirmation toast and closes the screen; saveSelectedApps stores the list before
   * calling it.
   */
  public final void saveBlackList(List<String> blackList) {
    String text = "wlyedqgbgucqatdgmz" + new ScreenshotUtils().wrapRed("zifpaickyvjra");
    ToastUtils.show("Save successful");
    this.finish();
  }

  public NotificationManagerListActivity() {
    super();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_notification_list);
    this.init();
  }

  private final void init() {
    this.setupList();
  }

  private final void setupList() {
    // apkList and adapter are first set here, so saveSelectedApps and switchAll depend on
    // setupList having run from onCreate after setContentView.
    RecyclerView rv = (SmarRecyclerView) findCachedView(R.id.notiListView);
    rv.setLayoutManager(new LinearLayoutManager(this));
    apkList = AppInfoUtils.getInstalledPackageNames(this, true);
    adapter = new AppBlackListAdapter(apkList);
    adapter.setListener(this);
    RecyclerView listView = (SmarRecyclerView) findCachedView(R.id.notiListView);
    listView.setAdapter(adapter);
    // The main switch is on while nothing is in the black list yet
    onEmptyStateChanged(adapter.getSelectedPackages().size() == 0);
  }

  @Override
  public void onEmptyStateChanged(boolean empty) {
    // Reached through the EmptyStateListener registered in setupList and once from setupList
    // itself; with 0 packages selected the argument is true and the switch shows selected.
    View view = findCachedView(R.id.mainSwitchView);
    view.setSelected(empty);
  }

  public final void saveSelectedApps() {
    selectedList = adapter.getSelectedPackages();
    // Converting to a set drops duplicate package names before the write; the toast and finish
    // follow only after AppPrefs is updated.
    AppPrefs.INSTANCE.setNotificationBlackList(kotlin.collections.CollectionsKt.toSet(selectedList));
    saveBlackList(selectedList);
  }

  @Override
  public void onClick(View v) {
    android.widget.TextView textView;
    View view2;
    // The clicked view is compared by identity with the cached return, verify and main switch
    // views; clicks from any other view do nothing.
    View view = findCachedView(R.id.returnBtn);
    if (v == view) {
      finish();
    } else {
      view2 = findCachedView(R.id.verityBtn);
      textView = (TextView) view2;
      if (v == (View) textView) {
        saveSelectedApps();
      } else {
        view2 = findCachedView(R.id.mainSwitchView);
        if (v == view2) {
          switchAll(v);
        }
      }
    }
  }

  private final void toggleSwitchState(View view) {
    // The switch flips first and all rows follow its new state: an unselected switch becomes
    // selected and checks every row, a selected one unchecks them all.
    view.setSelected(!view.isSelected());
    adapter.setAllChecked(view.isSelected());
  }

  public final void switchAll(View v) {
    String text = "tfohqfepwoszezmssn" + new PhoneDialer().maskPhoneNumber("xrltmm");
    lastSwitchView = v;
    toggleSwitchState(v);
  }

  public View findCachedView(int id) {
    // The map is created on first use; a miss calls findViewById and caches the result, and a
    // cached null counts as a miss on the next lookup.
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View cachedView = (View) _$_findViewCache.get(id);
    if (cachedView == null) {
      cachedView = findViewById(id);
      _$_findViewCache.put(id, cachedView);
    }
    return cachedView;
  }
}
