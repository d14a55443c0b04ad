/*
 * Shows a checklist of permissions. Each row has an icon, a granted view and a tappable
 * not-granted view, and a tap sends the matching PermissionGuide request. Views are looked up once
 * through findCachedView and kept in three position-aligned lists: 0 is notifications, 1 is
 * accessibility plus overlay, 2 is storage and 3 is usage access. initViews wires listeners and
 * icon backgrounds in onCreate, and refreshPermissionStates re-reads each grant on every onResume,
 * which picks up changes made in system settings screens. Two tip lines also link to the
 * junk-clean and boost screens.
 */
package com.mireria.speedup.captain.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.junk.JunkMainActivity;
import com.mireria.speedup.captain.activity.phoneboost.BoostMainActivity;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.service.HelpAccessibilityService;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PermissionActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Not-granted icon drawables, matched to icons by position. The entry at the same position in
    * the next list is the granted-state drawable, and both go to setSelectorBackground as a pair.
    */
   private final List<Integer> iconResIds = CollectionsKt.listOf(new Integer[]{R.mipmap.ic_perm_notification_off, R.mipmap.ic_perm_access_off, R.mipmap.ic_perm_storage_off, R.mipmap.ic_perm_usage_off, R.mipmap.ic_perm_extra_off});
   private final List<Integer> titleResIds = CollectionsKt.listOf(new Integer[]{R.mipmap.ic_perm_notification_on, R.mipmap.ic_perm_access_on, R.mipmap.ic_perm_storage_on, R.mipmap.ic_perm_usage_on, R.mipmap.ic_perm_extra_on});
   /**
    * Row views in position order: icons toggle their selected state, selViews show when a
    * permission is granted, and norViews show when it is not granted and take the taps.
    */
   private ArrayList<View> iconViews = new ArrayList<>();
   private ArrayList<View> selViews = new ArrayList<>();
   private ArrayList<View> norViews = new ArrayList<>();
   /**
    * Created lazily by findCachedView and keyed by view id.
    */
   private HashMap viewCache;

   /**
    * Recomputes the grants and shows either the granted or the not-granted view for each row. The
    * loop length comes from selViews, so each flag is read by its position in the row lists.
    */
   private void refreshPermissionStates() {
      // The second flag is true only when the accessibility service is on and overlay drawing is
      // allowed, which matches the two-step request in handleItemClick.
      ArrayList<Boolean> flags = CollectionsKt.arrayListOf(new Boolean[]{PermissionGuide.INSTANCE.areNotificationsEnabled(), PermissionGuide.INSTANCE.isAccessibilityServiceEnabled(HelpAccessibilityService.class) && PermissionGuide.INSTANCE.canDrawOverlays(), PermissionGuide.INSTANCE.hasStoragePermission(this), PermissionGuide.INSTANCE.hasUsageAccess(this), PermissionGuide.INSTANCE.isNotificationListenerEnabled()});
      int size = this.selViews.size();

      for(int index = 0; index < size; ++index) {
         Object o = this.iconViews.get(index);
         View iconView = (View)o;
         o = this.selViews.get(index);
         View selView = (View)o;
         o = this.norViews.get(index);
         View norView = (View)o;
         o = flags.get(index);
         if ((Boolean)o) {
            iconView.setSelected(true);
            selView.setVisibility(View.VISIBLE);
            norView.setVisibility(View.GONE);
         } else {
            iconView.setSelected(false);
            selView.setVisibility(View.GONE);
            norView.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Maps the tapped not-granted view to its row position and asks for that row's permission. A
    * view that is not in norViews gives -1, and nothing happens.
    */
   private void handleItemClick(View view) {
      int index = this.norViews.indexOf(view);
      if (index >= 0 && index < this.norViews.size()) {
            switch (index) {
               case 0:
                   PermissionGuide.INSTANCE.requestNotification(this);
                   break;
               case 1:
                   // Accessibility is requested first. A tap on the same row asks for overlay only
                   // once accessibility is enabled, so granting both takes two visits.
                   if (PermissionGuide.INSTANCE.isAccessibilityServiceEnabled(HelpAccessibilityService.class)) {
                       PermissionGuide.INSTANCE.requestOverlay(this);
                   } else {
                       PermissionGuide.INSTANCE.requestAccessibility(this);
                   }
                   break;
               case 2:
                   PermissionGuide.INSTANCE.requestStorage(this, 1);
                   break;
               case 3:
                   PermissionGuide.INSTANCE.requestUsageAccess(this, 1);
                   break;
               case 4:
                   PermissionGuide.INSTANCE.requestNotificationListener(this);
                   break;
           }
      }

   }

   /**
    * Must run after setContentView. It collects the row views by id, registers this activity as
    * the click listener on each not-granted view, and gives each icon its off/on drawable pair by
    * position.
    */
   private void initViews() {
      View notificationIcon = this.findCachedView(R.id.notificationIcon);
      View accessIcon = this.findCachedView(R.id.accessIcon);
      View storageIcon = this.findCachedView(R.id.storageIcon);
      View usageIcon = this.findCachedView(R.id.usageIcon);
       this.iconViews = CollectionsKt.arrayListOf(new View[]{notificationIcon, accessIcon, storageIcon, usageIcon});
      View notificationSel = this.findCachedView(R.id.notificationSel);
      View accessSel = this.findCachedView(R.id.accessSel);
      View storageSel = this.findCachedView(R.id.storageSel);
      View usageSel = this.findCachedView(R.id.usageSel);
       this.selViews = CollectionsKt.arrayListOf(new View[]{notificationSel, accessSel, storageSel, usageSel});
      View notificationNor = (TextView)this.findCachedView(R.id.notificationNor);
      View accessNor = (TextView)this.findCachedView(R.id.accessNor);
      View storageNor = (TextView)this.findCachedView(R.id.storageNor);
      View usageNor = (TextView)this.findCachedView(R.id.usageNor);
       this.norViews = CollectionsKt.arrayListOf(new View[]{notificationNor, accessNor, storageNor, usageNor});
      Iterator<View> iterator = this.norViews.iterator();

      while(iterator.hasNext()) {
         iterator.next().setOnClickListener(this);
      }

      iterator = this.iconViews.iterator();

      while(iterator.hasNext()) {
         View iconView = iterator.next();
         // indexOf finds the icon's position so it lines up with the same position in iconResIds
         // and titleResIds.
         StatusBarHelper.INSTANCE.setSelectorBackground(this, iconView, ((Number)this.iconResIds.get(this.iconViews.indexOf(iconView))).intValue(), ((Number)this.titleResIds.get(this.iconViews.indexOf(iconView))).intValue());
      }

      TextView storageTips = (TextView)this.findCachedView(R.id.storageTips);
      this.setupTipText(storageTips, "You have too many unnecessary files on you device.", " [ Clean ] ", "can help you clear them!", JunkMainActivity.class);
      TextView usageTips = (TextView)this.findCachedView(R.id.usageTips);
      this.setupTipText(usageTips, "You device is running slowly.", " [Boost] ", "can help you free up RAM!", BoostMainActivity.class);
      // The notification row is hidden if notifications are already on at creation. This check
      // runs only here, not in onResume.
      if (PermissionGuide.INSTANCE.areNotificationsEnabled()) {
         RFrameLayout notificationRoot = (RFrameLayout)this.findCachedView(R.id.notificationRoot);
         notificationRoot.setVisibility(View.GONE);
      }

   }

   // Builds "prefix [link] suffix" where the middle part is bold, highlighted and opens the target screen.
   private void setupTipText(final TextView view, String prefix, String linkText, String suffix, final Class<? extends Activity> target) {
      // Span offsets come from the string lengths. For the boost tip the prefix is 29 characters
      // and the link is 9, so the link covers 29 to 38 and the suffix covers 38 to 63.
      SpannableString spannable = new SpannableString(prefix + linkText + suffix);
      final ForegroundColorSpan defaultSpan = new ForegroundColorSpan(Color.parseColor("#6C6F75"));
      final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#3E4293"));
      StyleSpan normalStyle = new StyleSpan(Typeface.NORMAL);
      StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
      spannable.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            PermissionActivity.this.startActivity(new Intent(PermissionActivity.this, target));
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The base call applies the link colour and an underline; the underline is turned off
            // here.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
         }
      }, prefix.length(), prefix.length() + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(defaultSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(highlightSpan, prefix.length(), prefix.length() + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#6C6F75")), prefix.length() + linkText.length(), prefix.length() + linkText.length() + suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(normalStyle, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(boldStyle, prefix.length(), prefix.length() + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(normalStyle, prefix.length() + linkText.length(), prefix.length() + linkText.length() + suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      view.setText(spannable);
      // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
      // link would not open its screen.
      view.setMovementMethod(LinkMovementMethod.getInstance());
   }

   @Override
   public void onClick(View p0) {
      // The back button goes through onBackPressed. Any other view is handled only if it is one of
      // the rows' not-granted views.
      if (p0.equals(this.findCachedView(R.id.backBtn))) {
         this.onBackPressed();
      } else if (this.norViews.contains(p0)) {
         this.handleItemClick(p0);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_permission);
      // initViews needs the inflated layout, so it must follow setContentView.
      this.initViews();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs every time the screen returns, so grants made in settings screens show up without a
      // restart.
      this.refreshPermissionStates();
   }

   /**
    * Looks up a view once and reuses it from viewCache. A null result is stored but reads back as
    * a miss, so a later call looks it up again.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
