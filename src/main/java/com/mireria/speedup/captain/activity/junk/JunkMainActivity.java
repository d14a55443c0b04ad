/*
 * Runs a junk scan on the shared cleaner, shows what it finds as it goes, then opens the result
 * screen. startScan gets the cleaner on a background thread, retrying SDK setup if needed, and
 * starts the scan on the UI thread with a JunkScanListener. Each item the scan emits becomes a
 * CleanInfo through createJunkInfo. postJunkItem then filters it, adds its size to junkSize and
 * stores it in CleanHelper. Each category's succeed callback counts toward CleanHelper's source
 * count. Reaching that count, a scan timeout or a missing cleaner all lead to navigateAfterScan,
 * which opens the complete screen when junkSize is zero and the junk list otherwise.
 */
package com.mireria.speedup.captain.activity.junk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.CleanScanView;
import com.mireria.speedup.captain.base.view.LoadingText;
import com.mireria.speedup.captain.base.view.LoadingView;
import com.mireria.speedup.captain.helper.CleanHelper;
import com.mireria.speedup.captain.helper.ContactUtils;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.model.CleanInfo;
import com.mireria.speedup.captain.model.HomeFun;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Also listens for clicks so the back button can be handled through onClick.
 */
public final class JunkMainActivity extends BaseActivity implements View.OnClickListener {

   private final String tag;
   /**
    * Taken at construction and used as the base for the minimum display time.
    */
   private final long startTime;
   /**
    * Milliseconds the scan screen stays up, counted from startTime, before either result screen
    * may open.
    */
   private final int minDisplayTime;
   private Clean scanner;
   /**
    * Number of category succeed callbacks received so far, compared against CleanHelper's source
    * count.
    */
   private int scanCount;
   /**
    * Running total of file sizes from accepted items only; skipped items add nothing, and the
    * value decides which screen follows.
    */
   private long junkSize;
   /**
    * Stops a second startScan call from resetting CleanHelper or starting another scan.
    */
   private boolean scanStarted;
   /**
    * The cleaner is one shared object: scanRuns counts the scans started on it, scanRun is this
    * screen's own, so only the screen of the latest scan cancels it.
    */
   private static int scanRuns;
   private int scanRun;
   /**
    * Views found by id, filled lazily by findCachedView.
    */
   private HashMap viewCache;

   /**
    * Receives results from the cleaner: each EmitOne callback turns one entity into a CleanInfo
    * and queues it, and each Succeed callback counts one finished category.
    */
   public final class JunkScanListener implements JunkScanCallback {

      @Override
      public void onCacheJunkEmitOne(CacheBean entity) {
         DebugLog.INSTANCE.log(tag, "onCacheJunkEmitOne");
         // A null bean posts nothing; an empty path list returns the same way below.
         if (entity == null) return;
         try {
            final ArrayList<PathBean> list = entity.getPathBeen();
            if (list.size() <= 0) return;
            for (final PathBean one : list) {
               final String path = one.getCleanPath();
               final File file = new File(path);
               // A directory is expanded so that each file beneath it is posted on its own. A
               // plain path is posted as is, and postJunkItem later drops it if it is missing or
               // hidden.
               if (file.isDirectory()) {
                  final List<File> paths = new ArrayList<>();
                  collectFiles(file, paths);
                  for (final File path2 : paths) {
                     final String mPath = path2.getAbsolutePath();
                     final CleanInfo info = createJunkInfo(mPath, CacheBean.class);
                     postJunkItem(info);
                  }
               } else {
                  final String path2 = file.getAbsolutePath();
                  final CleanInfo info = createJunkInfo(path2, CacheBean.class);
                  postJunkItem(info);
               }
            }
         } catch (Exception ignore) {
         }
      }

      @Override
      public void onCacheJunkSucceed() {
         DebugLog.INSTANCE.log(tag, "onCacheJunkSucceed");
         checkScanComplete();
      }

      @Override
      public void onApkJunkEmitOne(ApkBean entity) {
         DebugLog.INSTANCE.log(tag, "onApkJunkEmitOne, " + (entity != null ? entity.getPath() : null));
         // A null entity gives a null path, so createJunkInfo returns a bare CleanInfo that
         // postJunkItem can discard.
         final CleanInfo info = createJunkInfo(entity != null ? entity.getPath() : null, ApkBean.class);
         postJunkItem(info);
      }

      @Override
      public void onApkJunkScanSucceed() {
         DebugLog.INSTANCE.log(tag, "onApkJunkScanSucceed");
         checkScanComplete();
      }

      @Override
      public void onTmpJunkEmitOne(TmpBean entity) {
         DebugLog.INSTANCE.log(tag, "onTmpJunkEmitOne");
         final CleanInfo info = createJunkInfo(entity != null ? entity.getPath() : null, TmpBean.class);
         postJunkItem(info);
      }

      @Override
      public void onTmpJunkScanSucceed() {
         new ContactUtils().blendColor(180, 197);
         DebugLog.INSTANCE.log(tag, "onTmpJunkScanSucceed");
         checkScanComplete();
      }

      @Override
      public void onLogJunkEmitOne(LogBean entity) {
         DebugLog.INSTANCE.log(tag, "onLogJunkEmitOne");
         final CleanInfo info = createJunkInfo(entity != null ? entity.getPath() : null, LogBean.class);
         postJunkItem(info);
      }

      @Override
      public void onLogJunkScanSucceed() {
         DebugLog.INSTANCE.log(tag, "onLogJunkScanSucceed");
         checkScanComplete();
      }

      @Override
      public void onAdJunkEmitOne(AdvBean entity) {
         DebugLog.INSTANCE.log(tag, "onAdJunkEmitOne");
         final CleanInfo info = createJunkInfo(entity != null ? entity.getPath() : null, AdvBean.class);
         postJunkItem(info);
      }

      @Override
      public void onAdJunkSucceed() {
         DebugLog.INSTANCE.log(tag, "onAdJunkSucceed");
         checkScanComplete();
      }

      @Override
      public void onResidualEmitOne(ResidualBean entity) {
         DebugLog.INSTANCE.log(tag, "onResidualEmitOne");
         final CleanInfo info = createJunkInfo(entity != null ? entity.getPath() : null, ResidualBean.class);
         postJunkItem(info);
      }

      @Override
      public void onResidualJunkSucceed() {
         DebugLog.INSTANCE.log(tag, "onResidualJunkSucceed");
         checkScanComplete();
      }

      @Override
      public void onTimeOut() {
         new ContactUtils().getFieldAsInt(41.0f);
         // A timeout ends the wait without cancelling the cleaner and goes straight to the 3 s
         // result decision.
         if (isFinished()) return;
         DebugLog.INSTANCE.log(tag, "onTimeOut");
         navigateAfterScan();
      }

      @Override
      public void error(int code, Throwable e) {
         // Errors are only logged; they neither count toward completion nor end the screen.
         DebugLog.INSTANCE.log(tag, "error");
      }
   }

   public JunkMainActivity() {
      String simpleName = JunkMainActivity.class.getSimpleName();
      this.tag = simpleName;
      this.startTime = System.currentTimeMillis();
      this.minDisplayTime = 3000;
   }

   private final void checkScanComplete() {
      if (isFinished()) return;
      scanCount++;
      DebugLog.INSTANCE.log(tag, "checkComplete, count:" + scanCount + ", total:" + CleanHelper.instance.getSourceCount());
      // For example, if getSourceCount returns 6, the sixth succeed callback cancels the scan and
      // starts navigation. Later callbacks would push scanCount past 6 and navigate again.
      if (scanCount >= CleanHelper.instance.getSourceCount()) {
         scanner.cancel();
         navigateAfterScan();
      }
   }

   /**
    * Used when no cleaner could be obtained, so the screen still moves on after 5 s, normally with
    * junkSize at 0.
    */
   private final void scheduleTimeout() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (isFinished()) return;
            navigateAfterScan();
         }
      }, 5000L);
   }

   /**
    * Walks the tree depth first and adds regular files only. listFiles returns null for an
    * unreadable directory, and the exception that causes is caught, so that directory is left out
    * while files already added are kept.
    */
   private final void collectFiles(File root, List<File> result) {
      try {
         File[] files = root.listFiles();
         Iterator files2 = kotlin.collections.ArraysKt.asList(files).iterator();
         while (files2.hasNext()) {
            File one = (File) files2.next();
            if (one.isFile()) {
               result.add(one);
            } else if (one.isDirectory()) {
               collectFiles(one, result);
            }
         }
      } catch (Exception ignore) {
      }
   }

   /**
    * True for a path that doesn't exist, a directory, or a dot-prefixed (hidden) name such as
    * ".nomedia"; such paths are left out of the total.
    */
   private final boolean isSkippable(String path) {
      File file = new File(path);
      if (!file.exists()) return true;
      if (file.isDirectory()) return true;
      String name = file.getName();
      return kotlin.text.StringsKt.startsWith(name, ".", false);
   }

   private final void navigateToComplete() {
      // The delay is what remains of minDisplayTime. For example, at 1200 ms elapsed it waits 1800
      // ms, and at 4000 ms it waits max(0, -1000) = 0. Reached through navigateAfterScan's 3 s
      // delay, it comes out 0.
      long time = Math.max(0L, minDisplayTime - (System.currentTimeMillis() - startTime));
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (isFinished()) return;
            Intent intent = new Intent(JunkMainActivity.this, CompleteActivity.class);
            intent.putExtra("fun", HomeFun.Clean);
            // CLEAR_TOP means that if a CompleteActivity is already in the task, the activities
            // above it are cleared instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.startActivity(JunkMainActivity.this, intent);
         }
      }, time);
   }

   private final void navigateToJunkList() {
      DebugLog.INSTANCE.log(tag, "jumpNext");
      long time = Math.max(0L, minDisplayTime - (System.currentTimeMillis() - startTime));
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            if (isFinished()) return;
            Intent intent = new Intent(JunkMainActivity.this, JunkListActivity.class);
            // Passes the accumulated byte total so the list screen can show it.
            intent.putExtra("size", junkSize);
            ActivityUtils.startActivity(JunkMainActivity.this, intent);
         }
      }, time);
   }

   private final void navigateAfterScan() {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            // A zero total counts as a finished clean, so the last clean time is stored; any junk
            // goes to the list screen for the user to act on.
            if (junkSize <= 0L) {
               navigateToComplete();
               AppPrefs.INSTANCE.setLastCleanTime(System.currentTimeMillis());
            } else {
               navigateToJunkList();
            }
         }
      }, 3000L);
   }

   private final<T> CleanInfo createJunkInfo(String filePath, Class<T> clazz) {
      // With no path, nothing is filled in, so postJunkItem may drop the result.
      if (filePath == null) return new CleanInfo();
      File file = new File(filePath);
      CleanInfo info = new CleanInfo();
      // Title and type both get the label CleanHelper gives for the entity class. The description
      // is the bare file name, and the size is File.length(), which is 0 for a missing file.
      info.setTitle(CleanHelper.instance.getJunkLabel(clazz));
      String name = file.getName();
      info.setDes(name);
      info.setSize(file.length());
      info.setType(CleanHelper.instance.getJunkLabel(clazz));
      info.setPath(filePath);
      return info;
   }

   private final void saveJunkInfo(CleanInfo info) {
      CleanHelper.instance.addInfo(info);
   }

   private final void restorePendingInfo() {
      // Queues CleanHelper's pending info through the same path as scan results. Its isFake flag
      // exempts it from the existence and hidden-name checks, though not from the directory check.
      if (CleanHelper.instance.getFakeInfo() != null) {
         CleanInfo fakeInfo = CleanHelper.instance.getFakeInfo();
         postJunkItem(fakeInfo);
      }
   }

   private final void startScan() {
      if (scanStarted) return;
      scanStarted = true;
      // Runs on the calling thread before the background work starts, so the helper is cleared
      // before any result arrives.
      CleanHelper.instance.reset();
      ThreadUtils.runInBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               scanner = CleanHelper.instance.getCleaner();
               // Up to 5 retries, each re-running SDK setup and then waiting 2 s, so a missing
               // cleaner can hold this thread for about 10 s.
               for (int i = 0; scanner == null && i < 5; i++) {
                  VApp.companion.getInstance().resetRetryCount();
                  VApp.companion.getInstance().initCleanSdk();
                  Thread.sleep(2000L);
                  scanner = CleanHelper.instance.getCleaner();
               }
               if (scanner == null) {
                  scheduleTimeout();
                  return;
               }
               ThreadUtils.runOnUiThread(new Runnable() {
                  @Override
                  public final void run() {
                     // Read again on the UI thread so the scan starts on the cleaner CleanHelper
                     // holds at that moment.
                     scanner = CleanHelper.instance.getCleaner();
                     Clean clean = scanner;
                     if (clean == null) return;
                     JunkMainActivity.JunkScanListener listener = new JunkScanListener();
                     // Marks this screen as owner of the latest scan before it starts, so
                     // onDestroy of an older screen will not cancel it.
                     scanRun = ++scanRuns;
                     clean.startScan(listener);
                  }
               });
            } catch (Throwable e) {
               throw rethrowUnchecked(e);
            }
         }

         // rethrows checked exceptions (such as from Thread.sleep) without wrapping them
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
         }
      });
   }

   private final void postJunkItem(CleanInfo info) {
      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
         @Override
         public final void run() {
            // Null paths are always dropped; other paths are dropped only when not marked fake and
            // isSkippable holds. The directory check just below also covers fake items.
            if (info.getPath() == null || (!info.isFake() && isSkippable(info.getPath()))) return;
            File file = new File(info.getPath());
            if (file.isDirectory()) return;
            // The view, CleanHelper and skipSize all get the running total, not this item's size.
            junkSize += info.getSize();
            DebugLog.INSTANCE.log(tag, "path:" + info.getPath());
            CleanScanView scanView = (CleanScanView) findCachedView(R.id.scanView);
            scanView.setJunk(junkSize);
            saveJunkInfo(info);
            CleanHelper.instance.skipSize(junkSize);
            if (!TextUtils.isEmpty(info.getPath())) {
               TextView junkTv = (TextView) findCachedView(R.id.junkTv);
               junkTv.setText(info.getPath());
            } else if (!TextUtils.isEmpty(info.getPkg())) {
               TextView junkTv2 = (TextView) findCachedView(R.id.junkTv);
               junkTv2.setText(info.getPkg());
            }
         }
      }, 100L);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public void onClick(View v) {
      if (v.equals(findCachedView(R.id.backBtn))) {
         onBackPressed();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      junkSize = 0L;
      scanCount = 0;
      scanStarted = false;
      // The layout must be set before scan results arrive, because postJunkItem looks up scanView
      // and junkTv.
      setContentView(R.layout.activity_junk_main);
      startScan();
      // Runs after startScan, so the pending item is queued after CleanHelper.reset() has run.
      restorePendingInfo();
      AppPrefs.INSTANCE.recordFunTriggered(NotificationHelper2.NotifyType.Clean);
      ((LoadingText) findCachedView(R.id.loadingText)).start("Scanning junks");
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancels only if this screen started the latest scan; if the cleaner was never obtained,
      // nothing is cancelled.
      if (scanner != null && scanRun == scanRuns) {
         scanner.cancel();
      }
      // Each animated view is stopped if it exists; the null checks cover views that findViewById
      // did not find.
      CleanScanView scanView = (CleanScanView) findCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.stop();
      }
      LoadingView loadingView = (LoadingView) findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.stop();
      }
      LoadingText loadingText = (LoadingText) findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.stop();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Pauses the three animations while hidden; onResume below resumes the same three.
      CleanScanView scanView = (CleanScanView) findCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.pause();
      }
      LoadingView loadingView = (LoadingView) findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.pause();
      }
      LoadingText loadingText = (LoadingText) findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.pause();
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      CleanScanView scanView = (CleanScanView) findCachedView(R.id.scanView);
      if (scanView != null) {
         scanView.resume();
      }
      LoadingView loadingView = (LoadingView) findCachedView(R.id.loadingView);
      if (loadingView != null) {
         loadingView.resume();
      }
      LoadingText loadingText = (LoadingText) findCachedView(R.id.loadingText);
      if (loadingText != null) {
         loadingText.resume();
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }
      // A null result is stored too, but it reads back as null, so the lookup is simply repeated
      // next time.
      View cachedView = (View) viewCache.get(Integer.valueOf(id));
      if (cachedView == null) {
         cachedView = findViewById(id);
         viewCache.put(id, cachedView);
      }
      return cachedView;
   }
}
