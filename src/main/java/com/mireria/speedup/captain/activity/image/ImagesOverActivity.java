/*
 * Shows a tips message from its caller, three album previews built from the DuplicateImageScanner
 * singleton's all-image, duplicate and screenshot lists, and a banner ad. Everything is built once
 * in onCreate. Callers start it through the Launcher held in Companion, which puts the message
 * under the "tips" extra. Tapping an album opens its file list and finishes this screen.
 */
package com.mireria.speedup.captain.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.view.AlbumPreviewView;
import com.mireria.speedup.captain.common.ImageCategory;
import com.mireria.speedup.captain.helper.AdManager;
import com.mireria.speedup.captain.helper.DuplicateImageScanner;
import com.mireria.speedup.captain.model.ImageFile;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ImagesOverActivity extends BaseActivity {
   /**
    * The Launcher constructor is private, so only code inside ImagesOverActivity can create one;
    * this is the instance callers use.
    */
   public static final ImagesOverActivity.Launcher Companion = new ImagesOverActivity.Launcher();
   /**
    * Id-to-view cache, filled lazily by getCachedView.
    */
   private HashMap _$_findViewCache;

   /**
    * Static entry the click listener in bindAlbum uses to reach the private openFileList.
    */
   public static final void openAlbum(ImagesOverActivity activity, int category) {
      activity.openFileList(category);
   }

   private final void openFileList(int category) {
      ImageFileListActivity.Launcher.start(this, category);
   }

   /**
    * Binds one preview with its category's icon and title, the summed size and the image paths in
    * order. An empty list hides the view but it is still bound.
    */
   private final void bindAlbum(AlbumPreviewView albumView, List images, long totalSize, final int category) {
      if (images.isEmpty()) {
         albumView.gone();
      }

      albumView.setTagRes(ImageCategory.INSTANCE.getIconRes(category));
      albumView.setTitle(ImageCategory.INSTANCE.getTitle(category));
      albumView.setSize(totalSize);
      // Presized to the input list's size, then filled by mapping each ImageFile to its path.
      Collection paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
      Iterator iterator = images.iterator();

      while(iterator.hasNext()) {
         paths.add(((ImageFile)iterator.next()).getPath());
      }

      albumView.setImages(CollectionsKt.toList(paths));
      albumView.getActionBtn().setOnClickListener(new OnClickListener() {
         // Opening an album also finishes this screen, so it is not left behind the file list.
         public final void onClick(View view) {
            ImagesOverActivity.openAlbum(ImagesOverActivity.this, category);
            ImagesOverActivity.this.finish();
         }
      });
   }

   /**
    * Sums each list's ImageFile sizes into a long total; for example, screenshots of 200 and 300
    * bytes give 500. It writes no header size or count.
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
      // compactDuplicates is called once, and its result feeds both the size sum and the preview.
      List duplicates = DuplicateImageScanner.INSTANCE.compactDuplicates();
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

   public View getCachedView(int id) {
      // A stored null reads as a miss, so a missing id is looked up again on each call.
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
      this.setContentView(R.layout.activity_images_over);
      this.getCachedView(R.id.backBtn).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            ImagesOverActivity.this.onBackPressed();
         }
      });
      TextView tipsTv = (TextView)this.getCachedView(R.id.tipsTv);
      // getStringExtra gives null when the caller set no "tips" extra.
      tipsTv.setText(this.getIntent().getStringExtra("tips"));
      // Albums load only here, so they show the scanner's lists as they were when the screen was
      // created.
      this.loadAlbums();
      AdManager adManager = AdManager.INSTANCE;
      FrameLayout adWrapper = (FrameLayout)this.getCachedView(R.id.adWrapper);
      // AdManager is given the wrapper frame to fill with the banner.
      adManager.showBannerAd(adWrapper);
   }

   public static final class Launcher {
      private Launcher() {
      }

      /**
       * Starts ImagesOverActivity from the given activity with the message under "tips", the key
       * onCreate reads.
       */
      public final void start(BaseActivity activity, String tips) {
         Intent intent = new Intent(activity, ImagesOverActivity.class);
         intent.putExtra("tips", tips);
         activity.startActivity(intent);
      }
   }
}
