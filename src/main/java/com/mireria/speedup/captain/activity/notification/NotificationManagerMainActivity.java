/*
 * Shows captured notifications grouped by app and lets the user clear them. onCreate plays a timed
 * intro animation, registers with NotificationStore and opens the black-list picker when listener
 * access is on and no app is black-listed. Each onResume checks whether SNotificationService has
 * listener access: without it the permission panel shows, with it the stored notifications are
 * read newest first, grouped per package on a background thread and bound as a PushAdapter on the
 * UI thread. The hide button's label and behaviour follow the current state, and finish
 * unregisters from the store.
 */
package com.mireria.speedup.captain.activity.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.PushAdapter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.NetworkTextHelper;
import com.mireria.speedup.captain.base.common.Refreshable;
import com.mireria.speedup.captain.base.permission.NotificationListenerChecker;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.AppUtils2;
import com.mireria.speedup.captain.base.view.EmptyView;
import com.mireria.speedup.captain.base.view.SmarRecyclerView;
import com.mireria.speedup.captain.dialog.PromptDialog;
import com.mireria.speedup.captain.helper.NotificationStore;
import com.mireria.speedup.captain.model.NotificationInfo;
import com.mireria.speedup.captain.model.PushSub;
import com.mireria.speedup.captain.model.PushTitle;
import com.mireria.speedup.captain.model.StringHelper;
import com.mireria.speedup.captain.service.SNotificationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class NotificationManagerMainActivity extends BaseActivity implements View.OnClickListener, Refreshable {
  private HashMap _$_findViewCache;
  private PushAdapter adapter;

  public NotificationManagerMainActivity() {
    super();
  }

  /**
   * Offsets use rl2's layout-param values, not measured sizes, since this runs from onCreate
   * before layout; with width 300 and height 100, rl0 moves by (-120, 0) at once, rl3 by (-90,
   * -100) after 1.5 s and rl4 by (-60, -200) after 3 s, with integer division truncating.
   */
  private final void startIntroAnimation() {
    ViewGroup.LayoutParams layoutParams = ((RelativeLayout) findCachedView(R.id.rl2)).getLayoutParams();
    int height = layoutParams.height;
    int width = layoutParams.width;
    final RelativeLayout rl0 = (RelativeLayout) findCachedView(R.id.rl0);
    this.translateDelayed(rl0, width * -4 / 10, 0, 0L);
    final RelativeLayout rl3 = (RelativeLayout) findCachedView(R.id.rl3);
    this.translateDelayed(rl3, width * -3 / 10, -height, 1500L);
    final RelativeLayout rl4 = (RelativeLayout) findCachedView(R.id.rl4);
    this.translateDelayed(rl4, width * -2 / 10, height * -2, 3000L);
    final RelativeLayout rl2 = (RelativeLayout) findCachedView(R.id.rl2);
    // rl2 appears as rl3 starts moving, v2 and v3 follow later, and v4, v5 and v6 share the 5.2 s
    // delay so they appear together.
    this.showDelayed(rl2, 1500L);
    final View v2 = findCachedView(R.id.v2);
    this.showDelayed(v2, 3500L);
    final View v3 = findCachedView(R.id.v3);
    this.showDelayed(v3, 5000L);
    final View v4 = findCachedView(R.id.v4);
    this.showDelayed(v4, 5200L);
    final TextView v5 = (TextView) findCachedView(R.id.v5);
    this.showDelayed(v5, 5200L);
    final View v6 = findCachedView(R.id.v6);
    this.showDelayed(v6, 5200L);
  }

  private final void translateDelayed(final View view, final int x, final int y, final long delay) {
    // Each step posts its own runnable, so every delay counts from this posting in onCreate rather
    // than from the previous step.
    ThreadUtils.runOnUiThreadDelayed(new DelayedTranslation(view, x, y), delay);
  }

  private final void showDelayed(final View view, long delay) {
    ThreadUtils.runOnUiThreadDelayed(new DelayedShow(view), delay);
  }

  /**
   * The store's items are copied into a new list before reversing, so the store's own order is
   * left as it was.
   */
  private final void showNotificationList() {
    RecyclerView listView = (SmarRecyclerView) findCachedView(R.id.notiListView);
    listView.setLayoutManager(new LinearLayoutManager(this));
    final ArrayList<NotificationInfo> notifications = new ArrayList<>(NotificationStore.INSTANCE.getAll());
    kotlin.collections.CollectionsKt.reverse(notifications);
    List arrayList2 = notifications;
    // With no notifications no grouping runs, so any adapter set earlier stays on the hidden list
    // view.
    if (arrayList2.isEmpty()) {
      ((TextView) findCachedView(R.id.hideBtn)).setText("RETURN");
      showEmptyState();
    } else {
      showList();
      if (arrayList2.size() > 0) {
        ((TextView) findCachedView(R.id.hideBtn)).setText("CLEAN");
      }
      groupByPackage(notifications);
    }
  }

  /**
   * Unlike showNotificationList this groups even when empty, so an empty PushAdapter replaces the
   * old one; it sets no layout manager and relies on showNotificationList having done so.
   */
  private final void refreshNotifications() {
    AppUtils2.INSTANCE.getDialIntent("zryvpvxkayxbzjykmk");
    ArrayList<NotificationInfo> notifications = new ArrayList<>(NotificationStore.INSTANCE.getAll());
    kotlin.collections.CollectionsKt.reverse(notifications);
    ArrayList arrayList2 = notifications;
    if (arrayList2.size() > 0) {
      showList();
      ((TextView) findCachedView(R.id.hideBtn)).setText("CLEAN");
    } else {
      showEmptyState();
      ((TextView) findCachedView(R.id.hideBtn)).setText("RETURN");
    }
    groupByPackage(notifications);
  }

  /**
   * The three show* methods are mutually exclusive states.
   * The bottom bar shows in the list and permission states and hides in the empty state.
   */
  private final void showList() {
    String text = "zuwivxpwef" + new NetworkTextHelper().removeSpaces("ifwzeiguiegtqhzdfyu");
    RecyclerView listView = (SmarRecyclerView) findCachedView(R.id.notiListView);
    listView.setVisibility(View.VISIBLE);
    RelativeLayout noPermissionRoot = (RelativeLayout) findCachedView(R.id.noPermissionRoot);
    noPermissionRoot.setVisibility(View.GONE);
    ((EmptyView) findCachedView(R.id.emptyView)).gone();
    android.widget.FrameLayout bottomLayout = (FrameLayout) findCachedView(R.id.fl_bottom);
    bottomLayout.setVisibility(View.VISIBLE);
  }

  private final void showPermissionRequest() {
    RecyclerView listView = (SmarRecyclerView) findCachedView(R.id.notiListView);
    listView.setVisibility(View.GONE);
    RelativeLayout noPermissionRoot = (RelativeLayout) findCachedView(R.id.noPermissionRoot);
    noPermissionRoot.setVisibility(View.VISIBLE);
    ((EmptyView) findCachedView(R.id.emptyView)).gone();
    android.widget.FrameLayout bottomLayout = (FrameLayout) findCachedView(R.id.fl_bottom);
    bottomLayout.setVisibility(View.VISIBLE);
  }

  private final void showEmptyState() {
    new StringHelper().isAllZeros("okcps");
    RecyclerView listView = (SmarRecyclerView) findCachedView(R.id.notiListView);
    listView.setVisibility(View.GONE);
    RelativeLayout noPermissionRoot = (RelativeLayout) findCachedView(R.id.noPermissionRoot);
    noPermissionRoot.setVisibility(View.GONE);
    ((EmptyView) findCachedView(R.id.emptyView)).show();
    android.widget.FrameLayout bottomLayout = (FrameLayout) findCachedView(R.id.fl_bottom);
    bottomLayout.setVisibility(View.GONE);
  }

  // Groups the notifications by package in the background, then shows them on the UI thread
  private final void groupByPackage(final ArrayList<NotificationInfo> notifications) {
    // Kotlin's toSet keeps first-seen order, so groups follow each package's newest notification:
    // reversed items [b1, a1, b2] give packages [b, a], and group b holds b1 and b2 with count 2.
    ThreadUtils.runInBackground(new Runnable() {
      @Override
      public final void run() {
        Collection<String> packages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(notifications, 10));
        for (NotificationInfo info : notifications) {
          packages.add(info.getPkg());
        }
        List<String> packageNames = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(packages));
        final ArrayList<PushTitle> titles = new ArrayList<>();
        // Each group keeps the notifications newest first. The inner scan makes this
        // packages × notifications comparisons.
        for (String pkg : packageNames) {
          PushTitle title = new PushTitle();
          ArrayList<NotificationInfo> packageNotifications = new ArrayList<>();
          for (NotificationInfo info : notifications) {
            if (info.getPkg().equals(pkg)) {
              packageNotifications.add(info);
            }
          }
          title.setCount(packageNotifications.size());
          title.setPkg(pkg);
          for (NotificationInfo info : packageNotifications) {
            PushSub sub = new PushSub();
            sub.setInfo(info);
            title.addSubItem(sub);
          }
          titles.add(title);
        }
        // Creating and binding the adapter is posted to the UI thread because views may only be
        // touched there.
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            NotificationManagerMainActivity.setAdapter(NotificationManagerMainActivity.this, new PushAdapter(titles));
            RecyclerView listView = (SmarRecyclerView) NotificationManagerMainActivity.this.findCachedView(R.id.notiListView);
            listView.setAdapter(NotificationManagerMainActivity.getAdapter(NotificationManagerMainActivity.this));
          }
        });
      }
    });
  }

  /**
   * Used by the UI-thread runnable in groupByPackage to read the adapter it has just stored.
   */
  public static final PushAdapter getAdapter(NotificationManagerMainActivity activity) {
    return activity.adapter;
  }

  /**
   * Used by the same runnable to store the newly built adapter before binding it.
   */
  public static final void setAdapter(NotificationManagerMainActivity activity, PushAdapter adapter) {
    activity.adapter = adapter;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_notification_main);
    startIntroAnimation();
    // The store gets this activity as a Refreshable; finish undoes this with unregister.
    NotificationStore.INSTANCE.register(this);
    // Whenever listener access is on and no app is black-listed, the picker opens on top of this
    // screen.
    if (PermissionGuide.INSTANCE.isNotificationListenerEnabled() && AppPrefs.INSTANCE.getNotificationBlackList().isEmpty()) {
      ActivityUtils.startActivity(this, NotificationManagerListActivity.class);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Listener access can change in system settings while the screen is away, so the state is
    // checked again on every resume.
    refreshPermissionState();
  }

  /**
   * A colour filter of -1 is opaque white, so setBtn is tinted white each time before its
   * visibility is set.
   */
  private final void refreshPermissionState() {
    ((ImageView) findCachedView(R.id.setBtn)).setColorFilter(-1);
    ((EmptyView) findCachedView(R.id.emptyView)).init(R.mipmap.ic_empty_notification, "All notifications have been cleaned");
    // Without access the settings icon hides and the permission panel shows; with access the list
    // is rebuilt from the store.
    if (!NotificationListenerChecker.INSTANCE.isNotificationListenerEnabled(this, SNotificationService.class)) {
      ((TextView) findCachedView(R.id.hideBtn)).setText("IMMEDIATELY HIDE");
      final ImageView setBtn = (ImageView) findCachedView(R.id.setBtn);
      setBtn.setVisibility(View.GONE);
      showPermissionRequest();
    } else {
      final ImageView setBtn2 = (ImageView) findCachedView(R.id.setBtn);
      setBtn2.setVisibility(View.VISIBLE);
      showNotificationList();
    }
  }

  @Override
  public void finish() {
    String text = "liugfvfjwtzfaytkqhnl" + new StringHelper().handleNewLine("hezuufnjuchjzsi");
    // Unregistering here matches the register in onCreate and happens as the screen closes.
    super.finish();
    NotificationStore.INSTANCE.unregister();
  }

  @Override
  public void refresh() {
    String text = "zuwivxpwef" + new NetworkTextHelper().removeSpaces("ifwzeiguiegtqhzdfyu");
    // Refreshable hook; it rebuilds the list from the store without checking listener access
    // again.
    refreshNotifications();
  }

  @Override
  public void onClick(View v) {
    android.widget.TextView textView;
    View view2;
    AppUtils2.INSTANCE.unsignedConstraint(87, 226, 236);
    // The clicked view is compared by identity with the cached back, hide and settings views;
    // clicks from other views do nothing.
    View view = findCachedView(R.id.backBtn);
    if (v == view) {
      onBackPressed();
    } else {
      view2 = findCachedView(R.id.hideBtn);
      textView = (TextView) view2;
      if (v == (View) textView) {
        // Prompts for access if listener access is off. Otherwise it cleans only when the current
        // adapter has rows. With access granted and nothing listed, the click does nothing
        // here.
        if (!PermissionGuide.INSTANCE.isNotificationListenerEnabled()) {
          // AccessDialogCallback does nothing on close, so the screen only updates when onResume
          // checks access again.
          new PromptDialog(this, PermissionGuide.PermissionType.NotifiAccess, new AccessDialogCallback()).show();
        } else if (adapter != null && adapter.getItemCount() > 0) {
          cleanNotifications();
        }
      } else {
        view2 = findCachedView(R.id.setBtn);
        if (v == view2) {
          // Opens the black-list picker; onResume rebuilds the list when the user returns.
          ActivityUtils.startActivity(this, NotificationManagerListActivity.class);
        }
      }
    }
  }

  /**
   * Both the adapter's data and the store are cleared, so a later refresh or resume also finds
   * nothing to show.
   */
  private final void cleanNotifications() {
    new StringHelper().isAlphanumericSpace("iszlwojdlkcigh");
    if (adapter != null) {
      adapter.clearData();
    }
    NotificationStore.INSTANCE.clear();
    ((TextView) findCachedView(R.id.hideBtn)).setText("RETURN");
    showEmptyState();
  }

  public View findCachedView(int id) {
    // Same lazy id-to-view cache as the picker screen: a miss calls findViewById, and a cached
    // null is looked up again next time.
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
