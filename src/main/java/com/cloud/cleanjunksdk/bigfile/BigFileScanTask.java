package com.cloud.cleanjunksdk.bigfile;

import android.os.AsyncTask;

import com.cloud.cleanjunksdk.cache.StoragePathUtil;
import com.cloud.cleanjunksdk.task.BigFileScanCallBack;
import com.cloud.cleanjunksdk.tools.SDCardTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files on external storage larger than threshold. Each is emitted, then
 * onBigFileScanSucceed is called once.
 */
public final class BigFileScanTask extends AsyncTask<Void, File, Void> {
    /** In bytes; 10 MiB unless set. */
    public long threshold = 10L * 1024 * 1024;
    public boolean cancelled;
    private final BigFileScanCallBack callback;

    public BigFileScanTask(BigFileScanCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String root : StoragePathUtil.getStorageDirectories()) {
            List<File> files = new ArrayList<File>();
            SDCardTools.collectFiles(new File(root), files);
            for (File file : files) {
                if (cancelled) {
                    return null;
                }
                BigFileScanStatus.nowAddress = file.getAbsolutePath();
                if (file.length() > threshold) {
                    BigFileScanStatus.storagebigfileSum += file.length();
                    publishProgress(file);
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(File... files) {
        callback.onBigFileEmitOne(files[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onBigFileScanSucceed();
    }
}
