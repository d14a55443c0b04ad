package com.cloud.cleanjunksdk.similar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import com.cloud.cleanjunksdk.cache.StoragePathUtil;
import com.cloud.cleanjunksdk.task.SimilarScanCallBack;
import com.cloud.cleanjunksdk.tools.SDCardTools;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Finds images on external storage that look alike: each image is shrunk to 8x8 grey pixels and
 * hashed by which pixels are brighter than their mean; images with the same hash form a group.
 * Each group of two or more is emitted, then onSimilarScanSucceed is called once.
 */
public final class SimilarScanTask extends AsyncTask<Void, List<File>, Void> {
    public boolean cancelled;
    private final SimilarScanCallBack callback;

    public SimilarScanTask(SimilarScanCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LinkedHashMap<Long, List<File>> groups = new LinkedHashMap<Long, List<File>>();
        for (String root : StoragePathUtil.getStorageDirectories()) {
            List<File> files = new ArrayList<File>();
            SDCardTools.collectFiles(new File(root), files);
            for (File file : files) {
                if (cancelled) {
                    return null;
                }
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (!name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".png") && !name.endsWith(".webp")) {
                    continue;
                }
                SimilarScanStatus.scanNow = file.getAbsolutePath();
                Long hash = averageHash(file);
                if (hash != null) {
                    if (!groups.containsKey(hash)) {
                        groups.put(hash, new ArrayList<File>());
                    }
                    groups.get(hash).add(file);
                }
            }
        }
        for (List<File> group : groups.values()) {
            if (group.size() > 1) {
                publishProgress(group);
            }
        }
        return null;
    }

    /** Null when the file cannot be decoded. */
    private static Long averageHash(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 64);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        int[] grey = new int[64];
        int sum = 0;
        for (int i = 0; i < 64; i++) {
            int pixel = small.getPixel(i % 8, i / 8);
            grey[i] = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            sum += grey[i];
        }
        small.recycle();
        bitmap.recycle();
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            hash = (hash << 1) | (grey[i] * 64 > sum ? 1 : 0);
        }
        return hash;
    }

    @Override
    protected void onProgressUpdate(List<File>... groups) {
        callback.onSimilarEmitOne(groups[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onSimilarScanSucceed();
    }
}
