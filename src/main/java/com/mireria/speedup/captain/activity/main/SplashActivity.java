/*
 * Launch screen that waits in the background for the application to finish initializing and for
 * splash consent to be ready, then moves on to the policy screen or the main screen. onCreate
 * starts a worker that polls VApp every 300 ms, asks AdManager for an interstitial, polls
 * ConsentStore every 200 ms up to the configured wait, and then posts navigation to the UI thread.
 * openNextScreen picks the destination from the stored policy flag and finishes the splash.
 */
package com.mireria.speedup.captain.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.consent.store.ConsentStore;
import com.mireria.speedup.captain.config.SettingsStore;
import com.mireria.speedup.captain.helper.AdManager;

public final class SplashActivity extends BaseActivity {
   /**
    * If the policy was already accepted, opens MainActivity and asks for a reward ad; otherwise
    * opens PolicyActivity. Either way the splash finishes, so Back cannot return to it.
    */
   private final void openNextScreen() {
      Intent firstIntent;
      if (AppPrefs.INSTANCE.isPoliceReaded()) {
         Intent mainIntent = new Intent(this, MainActivity.class);
         Intent flaggedIntent = mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.startActivity(flaggedIntent);
         AdManager.instance.showRewardAd();
      } else {
         firstIntent = new Intent(this, PolicyActivity.class);
         Intent secondIntent = firstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.startActivity(secondIntent);
      }

      this.finish();
   }

   private final void proceedToNextScreen() {
      this.openNextScreen();
   }

   private final boolean isConsentMissing() {
      return !ConsentStore.isReady(ConsentStore.Key.SPLASH);
   }

   /**
    * Posts with zero delay so the activity start and finish run on the UI thread rather than on
    * the background worker.
    */
   private final void postNavigation() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            SplashActivity.this.proceedToNextScreen();
         }
      }, 0L);
   }

   private final void applyCutoutMode(Activity activity) {
      // Display cutout mode exists from API 28. From that level on, content may extend into the
      // short-edge cutout area.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         Window window = activity.getWindow();
         WindowManager.LayoutParams layoutParams = window.getAttributes();
         layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
         Window currentWindow = activity.getWindow();
         currentWindow.setAttributes(layoutParams);
      }

   }

   private final void navigateAfterLoad() {
      this.postNavigation();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      this.applyCutoutMode(this);
      ThreadUtils.runInBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               // Taken before the initialization wait, so time spent there also counts against the
               // consent timeout.
               long startTime = System.currentTimeMillis();

               while(!VApp.companion.getInstance().isInitialized()) {
                  Thread.sleep(300L);
               }

               AdManager.instance.showInterstitialAd();
               SettingsStore settingsStore = SettingsStore.getInstance(SplashActivity.this);
               // Example: a setting of 3 seconds gives 3000 ms, about fifteen 200 ms polls if
               // initialization was instant. A setting of 0 still allows one check and one sleep.
               long maxWaitMillis = settingsStore.getSplashWaitSeconds() * 1000;

               // Wait until ready, but no longer than the configured timeout.
               while(true) {
                  if (!SplashActivity.this.isConsentMissing()) {
                     break;
                  }

                  try {
                     Thread.sleep(200L);
                  } catch (InterruptedException ignored) {
                  }

                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed >= maxWaitMillis) {
                     break;
                  }
               }

               SplashActivity.this.navigateAfterLoad();
               AppPrefs.INSTANCE.initInstallTime();
            } catch (InterruptedException e) {
               // Only an interrupt of the 300 ms initialization sleep reaches here. It is rethrown
               // unchecked because run() cannot declare it.
               throw sneakyThrow(e);
            }

         }

         // Rethrows a checked exception without declaring it.
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      });
   }
}
