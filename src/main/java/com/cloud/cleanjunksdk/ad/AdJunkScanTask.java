package com.cloud.cleanjunksdk.ad;

import android.os.AsyncTask;

import com.cloud.cleanjunksdk.cache.StoragePathUtil;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.SDCardTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Finds the files of the cache folders that ad SDKs leave at the top of external storage. Each
 * file is emitted, then onAdJunkSucceed is called once.
 */
public final class AdJunkScanTask extends AsyncTask<Void, AdvBean, Void> {
    /** Folder names (lower case) of ad SDK caches. */
    private static final List<String> AD_FOLDERS = Arrays.asList(
            ".chartboost", ".vungle", ".adcolony", "unityadsvideocache", "gdtdownload");
    public boolean cancelled;
    private final JunkScanCallback callback;

    public AdJunkScanTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String root : StoragePathUtil.getStorageDirectories()) {
            File[] folders = new File(root).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                if (!folder.isDirectory() || !AD_FOLDERS.contains(folder.getName().toLowerCase(Locale.ROOT))) {
                    continue;
                }
                List<File> files = new ArrayList<File>();
                SDCardTools.collectFiles(folder, files);
                for (File file : files) {
                    if (cancelled) {
                        return null;
                    }
                    publishProgress(new AdvBean(file.getAbsolutePath(), file.length()));
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(AdvBean... beans) {
        callback.onAdJunkEmitOne(beans[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onAdJunkSucceed();
    }
}
