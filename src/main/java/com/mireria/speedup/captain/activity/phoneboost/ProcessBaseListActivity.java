/*
 * Base screen that lists running packages in two expandable groups and hands the user's selection
 * to a subclass. onCreate wires the buttons and sets the subclass's label and title, and loadList
 * builds the items off the UI thread before installing the adapter. Cleaning can start from the
 * clean button, from confirming the back dialog or from closing the accessibility prompt. It
 * stores the selected packages with InstalledPackages, calls onCleanFinished with a count and
 * finishes. The adapter stays null until loadList completes, and no selection is stored while it
 * is null.
 */
package com.mireria.speedup.captain.activity.phoneboost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.ProcessAdapter;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.dialog.ConfirmDialog;
import com.mireria.speedup.captain.dialog.PromptDialog;
import com.mireria.speedup.captain.helper.InstalledPackages;
import com.mireria.speedup.captain.model.ProcessSub;
import com.mireria.speedup.captain.model.ProcessTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ProcessBaseListActivity extends BaseActivity {
   /**
    * Set on the UI thread by loadList; null before then.
    */
   private ProcessAdapter adapter;
   /**
    * Size of the filtered package set, shown in the total text.
    */
   private int totalCount;
   private HashMap viewCache;

   /**
    * Shows the accessibility prompt. Whenever it closes, cleanSelected runs, which reports a count
    * of 0 unless the permission has been granted by then.
    */
   private final void showAccessibilityDialog() {
      PermissionGuide.PermissionType type = PermissionGuide.PermissionType.Accessibility;
      (new PromptDialog(this, type, new PromptDialog.CloseCallback() {
         @Override
         public void onClose() {
            ProcessBaseListActivity.this.cleanSelected();
         }
      })).show();
   }

   /**
    * Stores the selected packages as the ones to close, reports their count only if accessibility
    * is granted (otherwise 0), and finishes this screen. With no adapter yet it does nothing, not
    * even finish.
    */
   private final void cleanSelected() {
      if (this.adapter != null) {
         InstalledSelection: {
            InstalledPackages.setToCloseProcess(this.adapter.getSelectedPackages());
         }
         if (PermissionGuide.INSTANCE.isPermissionGranted(PermissionGuide.PermissionType.Accessibility, this)) {
            this.onCleanFinished(this.adapter.getSelectedPackages().size());
         } else {
            this.onCleanFinished(0);
         }

         this.finish();
      }

   }

   /**
    * Packages found in InstalledPackages.allRecList go unselected into the second group, and all others
    * go preselected into the first. Empty groups are left out, so an empty set gives an empty
    * list.
    */
   private final List<com.chad.library.adapter.base.entity.MultiItemEntity> buildItems() {
      // The whitelist goes into the filter, and the size of the result feeds totalCount before the
      // split. For example, with three packages of which one is in allRecList, the first group
      // holds two preselected rows and the second holds one unselected row.
      Set<String> set = InstalledPackages.filterInstalledPackages(AppPrefs.INSTANCE.getWhiteList());
      this.totalCount = set.size();
      List<String> selectedPkgs = new ArrayList<>();
      List<String> chatPkgs = new ArrayList<>();
      String[] chatApps = InstalledPackages.allRecList;
      Iterator<String> iterator = set.iterator();

      while(iterator.hasNext()) {
         String pkg = iterator.next();
         if (kotlin.collections.ArraysKt.contains(chatApps, pkg)) {
            chatPkgs.add(pkg);
         } else {
            selectedPkgs.add(pkg);
         }
      }

      List result = new ArrayList<>();
      com.chad.library.adapter.base.entity.AbstractExpandableItem<ProcessSub> selectedTitle = new ProcessTitle();
      iterator = selectedPkgs.iterator();

      while(iterator.hasNext()) {
         String pkg = iterator.next();
         ProcessSub sub = new ProcessSub();
         sub.setSelected(true);
         sub.setPkg(pkg);
         selectedTitle.addSubItem(sub);
      }

      if (selectedTitle.getSubItems().size() > 0) {
         result.add(selectedTitle);
      }

      com.chad.library.adapter.base.entity.AbstractExpandableItem<ProcessSub> chatTitle = new ProcessTitle();
      iterator = chatPkgs.iterator();

      while(iterator.hasNext()) {
         String pkg = iterator.next();
         ProcessSub sub = new ProcessSub();
         sub.setSelected(false);
         sub.setPkg(pkg);
         chatTitle.addSubItem(sub);
      }

      if (chatTitle.getSubItems().size() > 0) {
         result.add(chatTitle);
      }

      return result;
   }

   /**
    * Builds the list in the background, then on the UI thread attaches a vertical layout manager,
    * installs the adapter, shows the total and expands every group so all packages are visible.
    */
   private final void loadList() {
      ThreadUtils.runOnBackground(new Runnable() {
         @Override
         public final void run() {
            final List<com.chad.library.adapter.base.entity.MultiItemEntity> items = buildItems();
            ThreadUtils.runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                  RecyclerView listView = (RecyclerView)ProcessBaseListActivity.this.findCachedView(R.id.listView);
                  listView.setLayoutManager(new LinearLayoutManager(ProcessBaseListActivity.this));
                  ProcessBaseListActivity.this.adapter = new ProcessAdapter(items);
                  listView = (RecyclerView)ProcessBaseListActivity.this.findCachedView(R.id.listView);
                  listView.setAdapter(ProcessBaseListActivity.this.adapter);
                  TextView totalText = (TextView)ProcessBaseListActivity.this.findCachedView(R.id.totalTv);
                  totalText.setText(String.valueOf(ProcessBaseListActivity.this.totalCount));
                  com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = ProcessBaseListActivity.this.adapter;
                  baseAdapter.expandAll();
               }
            });
         }
      });
   }

   /**
    * Back asks for confirmation: confirming cleans the selection, and cancelling leaves without
    * storing anything.
    */
   @Override
   public void onBackPressed() {
      (new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
         @Override
         public void onConfirm() {
            ProcessBaseListActivity.this.cleanSelected();
         }

         @Override
         public void onCancel() {
            ProcessBaseListActivity.this.finish();
         }
      })).show();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_process_list);
      this.findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            ProcessBaseListActivity.this.onBackPressed();
         }
      });
      ((TextView)this.findCachedView(R.id.cleanBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            PermissionGuide.PermissionType type = PermissionGuide.PermissionType.Accessibility;
            // Without accessibility, the prompt dialog takes over; with it, the selection is
            // stored and reported directly, which needs the adapter to exist.
            if (!PermissionGuide.INSTANCE.isPermissionGranted(type, ProcessBaseListActivity.this)) {
               ProcessBaseListActivity.this.showAccessibilityDialog();
            } else if (ProcessBaseListActivity.this.adapter != null) {
               InstalledPackages.setToCloseProcess(ProcessBaseListActivity.this.adapter.getSelectedPackages());
               ProcessBaseListActivity activity = ProcessBaseListActivity.this;
               activity.onCleanFinished(activity.adapter.getSelectedPackages().size());
               ProcessBaseListActivity.this.finish();
            }

         }
      });
      TextView cleanBtn = (TextView)this.findCachedView(R.id.cleanBtn);
      // The subclass's list type becomes the clean button's label.
      cleanBtn.setText(this.getListType());
      TextView titleTv = (TextView)this.findCachedView(R.id.titleTv);
      titleTv.setText(this.getListTitle());
      this.loadList();
   }

   /**
    * Caches views by id in a lazily created map; a null lookup is stored but re-run on the next
    * call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View cached = (View)this.viewCache.get(id);
      if (cached == null) {
         cached = this.findViewById(id);
         this.viewCache.put(id, cached);
      }

      return cached;
   }

   /**
    * Text for the clean button.
    */
   public abstract String getListType();

   /**
    * Text for the title bar.
    */
   public abstract String getListTitle();

   /**
    * Receives the selected count, or 0 when accessibility is not granted, just before this screen
    * finishes.
    */
   public abstract void onCleanFinished(int current);
}
