/*
 * Runs an image scan through the DuplicateImageScanner singleton while showing animated scan,
 * progress and text views, then moves on to ImageMainActivity. onCreate records the start time and
 * starts the scan with this activity as the progress listener. onProgressChange posts each value
 * to the progress view on the UI thread. Once a value of 100 or more arrives, it schedules the
 * hand-off so the screen stays up at least a second in total. The three animated views are paused,
 * resumed and stopped along with the activity lifecycle.
 */
package com.mireria.speedup.captain.activity.image;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.view.CommonScanView;
import com.mireria.speedup.captain.base.view.LoadingText;
import com.mireria.speedup.captain.base.view.LoadingView;
import com.mireria.speedup.captain.helper.DuplicateImageScanner;

import java.util.HashMap;

public final class ImageScanActivity extends BaseActivity implements DuplicateImageScanner.ProgressListener {
   private HashMap _$_findViewCache;
   private int maxProgress;
   /**
    * Milliseconds still to wait before leaving, computed when progress reaches 100.
    */
   private long remainingDelay;
   /**
    * Wall-clock time in ms, taken in onCreate just before the scan starts.
    */
   private long scanStartTime;

   /**
    * Synchronized, so two completion callbacks cannot interleave the check and the launch. It does
    * nothing once isFinished() reports true.
    */
   private final synchronized void navigateToMain() {
      if (!this.isFinished()) {
         this.startActivity(new Intent(this, ImageMainActivity.class));
         this.finish();
      }

   }

   public static final void onScanDelayEnd(ImageScanActivity activity) {
      activity.navigateToMain();
   }

   /**
    * The "add" extra defaults to false when absent. This activity is passed twice, once of them as
    * the ProgressListener.
    */
   public final void startImageScan() {
      boolean add = this.getIntent().getBooleanExtra("add", false);
      DuplicateImageScanner.INSTANCE.startScan(this, this, add);
   }

   public View getCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_image_scan);
      // 70 dp converted to pixels, used for both the icon's width and height.
      int iconSize = DensityHelper.INSTANCE.dpToPx(70.0F);
      this.getCachedView(R.id.backBtn).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            ImageScanActivity.this.onBackPressed();
         }
      });
      CommonScanView scanView = (CommonScanView)this.getCachedView(R.id.scanView);
      Drawable icon = this.getDrawable(R.mipmap.ic_image_scan);
      // A missing drawable fails here, before it reaches setIcon.
      if (icon == null) {
         throw new NullPointerException();
      }
      scanView.setIcon(icon, iconSize, iconSize);
      // Taken before startImageScan, so the one-second minimum counts the scan's own duration.
      this.scanStartTime = System.currentTimeMillis();
      this.startImageScan();
      ((LoadingText)this.getCachedView(R.id.loadingText)).start("Scanning images");
   }

   @Override
   protected void onDestroy() {
      // Each view is null-checked because getCachedView returns whatever findViewById gave.
      super.onDestroy();
      CommonScanView scanView = (CommonScanView)this.getCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.stop();
      }

      LoadingView loadingView = (LoadingView)this.getCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.stop();
      }

      LoadingText loadingText = (LoadingText)this.getCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.stop();
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      CommonScanView scanView = (CommonScanView)this.getCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.pause();
      }

      LoadingView loadingView = (LoadingView)this.getCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.pause();
      }

      LoadingText loadingText = (LoadingText)this.getCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.pause();
      }

   }

   @Override
   public void onProgressChange(final int progress) {
      // The progress value is captured as final so the Runnable passed to ThreadUtils.runOnUiThread can use it.
      com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
         public final void run() {
            ((LoadingView)ImageScanActivity.this.getCachedView(R.id.loadingView)).setProgress(progress);
         }
      });
      this.maxProgress = 1000;
      // Any value of 100 or more counts as finished, and each such call schedules its own delayed
      // hand-off.
      if (progress >= 100) {
         // Keep the scan screen visible for at least one second in total.
         this.remainingDelay = Math.max(0L, 1000L - (System.currentTimeMillis() - this.scanStartTime));
         // Example: a scan finishing 300 ms after scanStartTime waits 700 ms; one taking 1500 ms
         // gives -500, which is clamped to 0, so it leaves at once.
         com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            public final void run() {
               ImageScanActivity.onScanDelayEnd(ImageScanActivity.this);
               ((LoadingView)ImageScanActivity.this.getCachedView(R.id.loadingView)).stop();
               ((CommonScanView)ImageScanActivity.this.getCachedView(R.id.scanView)).stop();
            }
         }, this.remainingDelay);
      }

   }

   @Override
   protected void onResume() {
      // Mirrors onPause by resuming the same three animated views.
      super.onResume();
      CommonScanView scanView = (CommonScanView)this.getCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.resume();
      }

      LoadingView loadingView = (LoadingView)this.getCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.resume();
      }

      LoadingText loadingText = (LoadingText)this.getCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.resume();
      }

   }
}
