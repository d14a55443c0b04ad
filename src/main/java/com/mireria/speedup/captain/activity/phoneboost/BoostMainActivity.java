/*
 * Shows the scanning animation for the boost function and then decides which screen comes next.
 * onCreate registers this screen as the scan view's progress listener, records that the boost
 * function was triggered and shows the notification, and each progress value is forwarded to the
 * loading view. When the scan reports onFinish, the whitelist-filtered set of installed packages
 * picks the next screen: an empty set leads to the completion screen and anything else to the
 * process list, both after a three-second delay. The lifecycle methods pause, resume and stop the
 * three animated views.
 */
package com.mireria.speedup.captain.activity.phoneboost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.BoostScanView;
import com.mireria.speedup.captain.base.view.LoadingText;
import com.mireria.speedup.captain.base.view.LoadingView;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.helper.InstalledPackages;
import com.mireria.speedup.captain.model.HomeFun;

import java.util.HashMap;

public final class BoostMainActivity extends BaseActivity implements View.OnClickListener,
        BoostScanView.OnProgressChangeListener {
   /**
    * Delay before either next screen opens.
    */
   private final long delayMillis;
   private HashMap viewCache;

   public BoostMainActivity() {
      this.delayMillis = 3000L;
   }

   /**
    * Runs on the UI thread after delayMillis; the isFinishing check keeps a screen that is already
    * closing from launching the completion screen.
    */
   private final void openCompleteDelayed() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (BoostMainActivity.this.isFinishing()) {
               return;
            }
            Intent intent = new Intent(BoostMainActivity.this, CompleteActivity.class);
            intent.putExtra("fun", HomeFun.Boosts);
            ActivityUtils.startIntent(BoostMainActivity.this, intent);
         }
      }, this.delayMillis);
   }

   /**
    * Same delay and check as openCompleteDelayed, but opens the process list, where packages can
    * be chosen.
    */
   private final void openListDelayed() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (BoostMainActivity.this.isFinishing()) {
               return;
            }
            ActivityUtils.startClass(BoostMainActivity.this, BoostListActivity.class);
         }
      }, this.delayMillis);
   }

   private final void completeScan() {
      this.openCompleteDelayed();
   }

   @Override
   public void onClick(View v) {
      if (v == this.findCachedView(R.id.backBtn)) {
         this.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_boost_main);
      ((BoostScanView)this.findCachedView(R.id.boostScanView)).setOnProgressChangeListener(this);
      AppPrefs.INSTANCE.recordFunTriggered(NotificationHelper2.NotifyType.Boost);
      NotificationHelper.INSTANCE.show(this, null);
      ((LoadingText)this.findCachedView(R.id.loadingText)).start("Scanning running apps");
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      BoostScanView scanView = (BoostScanView)this.findCachedView(R.id.boostScanView);
      if (scanView != null) {
         scanView.stop();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.stop();
      }

      LoadingText loadingText = (LoadingText)this.findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.stop();
      }

   }

   @Override
   public void onFinish() {
      if (this.isFinished()) {
         return;
      }

      // This is the same filtered set the list screen builds its rows from, so an empty set skips
      // a list that would have no rows.
      if (InstalledPackages.filterInstalledPackages(AppPrefs.INSTANCE.getWhiteList()).size() <= 0) {
         this.completeScan();
      } else {
         this.openListDelayed();
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      BoostScanView scanView = (BoostScanView)this.findCachedView(R.id.boostScanView);
      if (scanView != null) {
         scanView.pause();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.pause();
      }

      LoadingText loadingText = (LoadingText)this.findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.pause();
      }

   }

   @Override
   @SuppressLint("SetTextI18n")
   public void onProgressChange(int loading) {
      ((LoadingView)this.findCachedView(R.id.loadingView)).setProgress(loading);
   }

   @Override
   protected void onResume() {
      super.onResume();
      BoostScanView scanView = (BoostScanView)this.findCachedView(R.id.boostScanView);
      if (scanView != null) {
         scanView.resume();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.resume();
      }

      LoadingText loadingText = (LoadingText)this.findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.resume();
      }

   }

   /**
    * Caches findViewById results by id; null results are not remembered, so the null checks in the
    * lifecycle methods repeat the lookup.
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
}
