/*
 * Drives the closing of queued background apps one at a time through their system settings
 * screens, with help from an accessibility service mode. onCreate starts a background cache scan
 * of the packages queued by the list screen. When the scan callback fires with the service mode
 * running, killProcesses opens the first package's settings, and each later onResume opens the
 * next until the queue empties and the completion screen opens. Without the mode, the rocket
 * animation plays and the completion screen opens directly. processQueue, progress, total and
 * killing are the state shared by the callback, onResume and the background restart check.
 */
package com.mireria.speedup.captain.activity.phoneboost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.permission.DeviceStats;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.BoostRocketView;
import com.mireria.speedup.captain.base.view.LoadingView;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.helper.ErrorCallback;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.helper.PkgCacheScanner;
import com.mireria.speedup.captain.helper.InstalledPackages;
import com.mireria.speedup.captain.model.HomeFun;
import com.mireria.speedup.captain.service.HelpAccessibilityService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BoostActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Packages still to open. killProcesses points it at the same list object as pendingProcesses,
    * and each step removes its head.
    */
   private List<String> processQueue;
   /**
    * Steps taken after the first package; restartAfterDelay compares it before and after a
    * two-second wait.
    */
   private int progress;
   private List<String> pendingProcesses;
   private int total;
   /**
    * Lets onResume skip the resume that follows onCreate, so that only returns to this screen
    * advance the queue.
    */
   private boolean firstResume;
   /**
    * Set once the first package has been opened and cleared when the queue runs out; it is
    * volatile because the scan callback writes it and onResume reads it.
    */
   private volatile boolean killing;
   private HashMap viewCache;

   public BoostActivity() {
      this.processQueue = new ArrayList<>();
      this.pendingProcesses = new ArrayList<>();
      this.firstResume = true;
   }

   private final void startBoost() {
      if (PermissionGuide.INSTANCE.isAccessibilityServiceEnabled(HelpAccessibilityService.class)) {
         AppPrefs.INSTANCE.setBoostOffTime(0L);
      } else {
         // Without the service, the stored off time is a tenth of used memory as DeviceStats
         // reports it; for example 800 gives 80.
         long offTime = (long)(DeviceStats.INSTANCE.getUsedMemory(this) * 0.1F);
         AppPrefs.INSTANCE.setBoostOffTime(offTime);
         // mask 2: the view argument takes its default value
         NotificationHelper.INSTANCE.show(this, null);
      }

   }

   private final void startCleaning() {
      this.cleanProcesses();
   }

   /**
    * If no onResume step has happened two seconds after the first settings screen opens, this
    * brings this activity back over it with CLEAR_TOP and SINGLE_TOP, so onResume fires and takes
    * the next step.
    */
   private final void restartAfterDelay() {
      ThreadUtils.runOnBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               int startProgress = BoostActivity.this.progress;
               Thread.sleep(2000L);
               if (startProgress == BoostActivity.this.progress) {
                  BoostActivity.this.startActivity((new Intent(BoostActivity.this, BoostActivity.class)).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }

         }

         // rethrows the exception unchanged, checked or not
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      });
   }

   private final void finishBoost() {
      this.openCompleteScreen();
   }

   /**
    * Waits 1.5 seconds on the UI thread, then starts the completion screen tagged with the boost
    * function, unless isFinished reports true.
    */
   private final void openCompleteScreen() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (!BoostActivity.this.isFinished()) {
               Intent intent = new Intent(BoostActivity.this, CompleteActivity.class);
               intent.putExtra("fun", HomeFun.Boosts);
               ActivityUtils.startIntent(BoostActivity.this, intent);
            }

         }
      }, 1500L);
   }

   /**
    * Starts the step sequence: it records the boost time, enters service mode 2, and opens the
    * first package's settings and removes it, leaving the rest to onResume. An empty list makes
    * first() throw before killing is set; the catch absorbs it and nothing further runs.
    */
   private final void killProcesses(List<String> list) {
      try {
         AppPrefs.INSTANCE.setLastBoostTime(System.currentTimeMillis());
         HelpAccessibilityService.Companion.enterMode(2);
         this.processQueue = list;
         this.total = list.size();
         AppInfoUtils.openAppSettings(this, kotlin.collections.CollectionsKt.first(this.processQueue));
         this.restartAfterDelay();
         this.processQueue.remove(0);
         this.killing = true;
         ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               TextView progressText = (TextView)BoostActivity.this.findCachedView(R.id.progressText);
               // The counter starts at 0 even though the first settings screen is already open,
               // because onResume advances it.
               progressText.setText("0/" + BoostActivity.this.total);
            }
         });
      } catch (Exception ignored) {}
   }

   /**
    * The scan's onFailure callback is the only path onward; it chooses between the plain finish
    * and the step sequence by whether the service mode is running.
    */
   public final void cleanProcesses() {
      ThreadUtils.runOnBackground(new Runnable() {
         @Override
         public final void run() {
            ArrayList<String> toClose = InstalledPackages.getToCloseProcess();
            BoostActivity.this.pendingProcesses = toClose;
            PkgCacheScanner.INSTANCE.requestCacheScan(BoostActivity.this.pendingProcesses, BoostActivity.this, new ErrorCallback() {
               @Override
               public void onFailure(String s) {
                  if (!HelpAccessibilityService.Companion.isModeRunning()) {
                     // the callback comes on the scan thread; the rocket animates on the UI thread
                     ThreadUtils.runOnUiThread(() -> ((BoostRocketView)BoostActivity.this.findCachedView(R.id.boostScanView)).launch());
                     BoostActivity.this.finishBoost();
                     AppPrefs.INSTANCE.setLastBoostTime(System.currentTimeMillis());
                  } else {
                     AppPrefs.INSTANCE.setLastBoostTime(System.currentTimeMillis());
                     BoostActivity activity = BoostActivity.this;
                     activity.killProcesses(activity.pendingProcesses);
                  }

               }
            });
         }
      });
   }

   @Override
   public void onClick(View view) {
      if (view == this.findCachedView(R.id.backBtn)) {
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_boost);
      this.startCleaning();
      this.startBoost();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      BoostRocketView rocketView = (BoostRocketView)this.findCachedView(R.id.boostScanView);
      if (rocketView != null) {
         rocketView.stop();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.stop();
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      BoostRocketView rocketView = (BoostRocketView)this.findCachedView(R.id.boostScanView);
      if (rocketView != null) {
         rocketView.pause();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.pause();
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      BoostRocketView rocketView = (BoostRocketView)this.findCachedView(R.id.boostScanView);
      if (rocketView != null) {
         rocketView.resume();
      }

      LoadingView loadingView = (LoadingView)this.findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.resume();
      }

      // Each later resume is one step. With a total of 3, killProcesses opens A and leaves [B,C]
      // at 0/3. Resumes then show 1/3 and open B, show 2/3 and open C, and then the empty queue
      // shows 3/3, leaves the mode and finishes.
      if (this.firstResume) {
         this.firstResume = false;
      } else if (!this.killing) {
         // nothing is being closed yet, or the boost has already finished
      } else if (this.processQueue.isEmpty()) {
         this.killing = false;
         TextView progressText = (TextView)this.findCachedView(R.id.progressText);
         progressText.setText(this.total + "/" + this.total);
         HelpAccessibilityService.Companion.exitMode();
         this.finishBoost();
      } else {
         ++this.progress;
         AppInfoUtils.openAppSettings(this, kotlin.collections.CollectionsKt.first(this.processQueue));
         TextView progressText = (TextView)this.findCachedView(R.id.progressText);
         progressText.setText(this.progress + "/" + this.total);
         this.processQueue.remove(0);
      }

   }

   /**
    * Looks each id up once and reuses the view; a lookup that returns null is stored as null and
    * so is repeated on the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View cached = (View) this.viewCache.get(id);
      if (cached == null) {
         cached = this.findViewById(id);
         this.viewCache.put(id, cached);
      }

      return cached;
   }
}
