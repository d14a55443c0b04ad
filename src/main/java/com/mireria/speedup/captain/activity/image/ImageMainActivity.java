/*
 * Shows the lists held by the DuplicateImageScanner singleton as three album previews (all images,
 * duplicates, screenshots), under a header with the total size and photo count. Albums load in
 * onResume only while needsRefresh is set. The flag starts true, and opening an album sets it
 * again, so returning from a file list rebuilds every preview from the scanner's current lists.
 * When the scanner reports more pages remain, a footer offers to continue; that reopens
 * ImageScanActivity with "add" set and finishes this screen.
 */
package com.mireria.speedup.captain.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.view.AlbumPreviewView;
import com.mireria.speedup.captain.common.ImageCategory;
import com.mireria.speedup.captain.helper.DuplicateImageScanner;
import com.mireria.speedup.captain.model.ImageFile;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ImageMainActivity extends BaseActivity {
   /**
    * Id-to-view cache, filled lazily by getCachedView.
    */
   private HashMap _$_findViewCache;
   /**
    * True until the first onResume loads the albums, and set again whenever an album is opened.
    */
   private boolean needsRefresh = true;

   /**
    * Binds one preview: the icon and title that ImageCategory gives for the category, the summed
    * byte size, and the image paths in list order.
    */
   private final void bindAlbum(AlbumPreviewView albumView, List images, long totalSize, final int category) {
      // An empty list hides the preview, but the rest still runs, so the view is bound with an
      // empty path list and a live button.
      if (images.isEmpty()) {
         albumView.gone();
      }

      albumView.setTagRes(ImageCategory.INSTANCE.getIconRes(category));
      albumView.setTitle(ImageCategory.INSTANCE.getTitle(category));
      albumView.setSize(totalSize);
      // Presized to the list's size (10 if the input is not a Collection), then filled by mapping
      // each ImageFile to its path.
      Collection paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
      Iterator iterator = images.iterator();

      while(iterator.hasNext()) {
         paths.add(((ImageFile)iterator.next()).getPath());
      }

      albumView.setImages(CollectionsKt.toList(paths));
      // The category is captured as final for the listener. A click opens that category's file
      // list and flags the screen to reload on the next resume.
      albumView.getActionBtn().setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            ImageMainActivity.openAlbum(ImageMainActivity.this, category);
            ImageMainActivity.setNeedsRefresh(ImageMainActivity.this, true);
         }
      });
   }

   /**
    * Reads the scanner's three lists, sums each list's file sizes into a long, writes the header,
    * then binds the three previews. For example, two images of 1500 and 2500 bytes give a total of
    * 4000.
    */
   private final void loadAlbums() {
      DuplicateImageScanner scanner = DuplicateImageScanner.INSTANCE;
      List allImages = scanner.getAllImages();
      Collection allSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(allImages, 10));
      Iterator allIterator = allImages.iterator();

      while(allIterator.hasNext()) {
         allSizes.add(((ImageFile)allIterator.next()).getSize());
      }

      long allTotal = CollectionsKt.sumOfLong(allSizes);
      StatusBarHelper sizeHelper = StatusBarHelper.INSTANCE;
      TextView sizeTv = (TextView)this.getCachedView(R.id.sizeTv);
      TextView unitTv = (TextView)this.getCachedView(R.id.unitTv);
      // The byte total is handed to showFileSize together with the number and unit text views.
      sizeHelper.showFileSize(allTotal, sizeTv, unitTv);
      TextView imageCountTv = (TextView)this.getCachedView(R.id.imageCountTv);
      imageCountTv.setText(allImages.size() + " Photos Found");
      // compactDuplicates is called once here, and the same list feeds the logging, the size sum
      // and the duplicate preview.
      List duplicates = DuplicateImageScanner.INSTANCE.compactDuplicates();
      StringBuilder countMessage = new StringBuilder();
      countMessage.append("");
      countMessage.append(duplicates.size());
      DebugLog.INSTANCE.log("aaaaaasdfasdfa", countMessage.toString());
      int duplicateCount = duplicates.size();

      // Logs each duplicate's position and byte size through DebugLog; the list is not changed.
      for(int index = 0; index < duplicateCount; ++index) {
         ImageFile file = (ImageFile)duplicates.get(index);
         StringBuilder itemMessage = new StringBuilder();
         itemMessage.append("index:");
         itemMessage.append(index);
         itemMessage.append(", ");
         itemMessage.append(String.valueOf(file.getSize()));
         DebugLog.INSTANCE.log("aaaaaasdfasdfa", itemMessage.toString());
      }

      Collection duplicateSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(duplicates, 10));
      Iterator duplicateIterator = duplicates.iterator();

      while(duplicateIterator.hasNext()) {
         duplicateSizes.add(((ImageFile)duplicateIterator.next()).getSize());
      }

      long duplicateTotal = CollectionsKt.sumOfLong(duplicateSizes);
      List screenshots = DuplicateImageScanner.INSTANCE.getScreenshots();
      Collection screenshotSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(screenshots, 10));
      Iterator screenshotIterator = screenshots.iterator();

      while(screenshotIterator.hasNext()) {
         screenshotSizes.add(((ImageFile)screenshotIterator.next()).getSize());
      }

      long screenshotTotal = CollectionsKt.sumOfLong(screenshotSizes);
      AlbumPreviewView albumView = (AlbumPreviewView)this.getCachedView(R.id.allAlbum);
      this.bindAlbum(albumView, allImages, allTotal, ImageCategory.INSTANCE.getTypeAll());
      albumView = (AlbumPreviewView)this.getCachedView(R.id.duplicateAlbum);
      this.bindAlbum(albumView, duplicates, duplicateTotal, ImageCategory.INSTANCE.getTypeDuplicate());
      albumView = (AlbumPreviewView)this.getCachedView(R.id.screenshotsAldum);
      this.bindAlbum(albumView, screenshots, screenshotTotal, ImageCategory.INSTANCE.getTypeScreenshot());
   }

   /**
    * Static entry the click listener in bindAlbum uses to reach the private openFileList.
    */
   public static final void openAlbum(ImageMainActivity activity, int category) {
      activity.openFileList(category);
   }

   /**
    * Static setter the same listener uses to flag a reload.
    */
   public static final void setNeedsRefresh(ImageMainActivity activity, boolean needsRefresh) {
      activity.needsRefresh = needsRefresh;
   }

   private final void showAddTips() {
      // The footer is only shown and wired while the scanner reports that the last page has not
      // been reached.
      if (!DuplicateImageScanner.INSTANCE.isLastPageReached()) {
         FrameLayout addBottom = (FrameLayout)this.getCachedView(R.id.addBottom);
         addBottom.setVisibility(View.VISIBLE);
         TextView addTipsTv = (TextView)this.getCachedView(R.id.addTipsTv);
         addTipsTv.setText(Html.fromHtml("Scan 1000 photos at a time for considering your phone's performance, click <font color=\"#6266C5\"><b>CONTINUE</b></font> to scan more."));
         ((TextView)this.getCachedView(R.id.continueScanBtn)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
               // ImageScanActivity reads the "add" extra and passes it to startScan. This screen
               // finishes because the scan screen starts a new ImageMainActivity when it is done.
               Intent intent = (new Intent(ImageMainActivity.this, ImageScanActivity.class)).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("add", true);
               ImageMainActivity.this.startActivity(intent);
               ImageMainActivity.this.finish();
            }
         });
      }

   }

   private final void openFileList(int category) {
      ImageFileListActivity.Launcher.start(this, category);
   }

   /**
    * On a miss, the findViewById result is stored even if it is null, and a stored null is looked
    * up again next time.
    */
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
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_image_main);
      this.getCachedView(R.id.backBtn).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            ImageMainActivity.this.onBackPressed();
         }
      });
      // The footer is set up once, here, while the albums are loaded in onResume.
      this.showAddTips();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // needsRefresh is cleared only after loading, so a resume without an album visit keeps the
      // current previews.
      if (this.needsRefresh) {
         this.loadAlbums();
         this.needsRefresh = false;
      }

   }
}
