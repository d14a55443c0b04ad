package com.cloud.cleanjunksdk.filescan;

import android.os.AsyncTask;

import com.cloud.cleanjunksdk.cache.StoragePathUtil;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.SDCardTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds temporary (.tmp, .temp), apk and log files anywhere on external storage. Each file is
 * emitted as it is found; at the end the tmp, apk and log succeed calls are made once each.
 */
public final class FileJunkScanTask extends AsyncTask<Void, Object, Void> {
    public boolean cancelled;
    private final JunkScanCallback callback;

    public FileJunkScanTask(JunkScanCallback callback) {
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
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                    publishProgress(new TmpBean(file.getAbsolutePath(), file.length()));
                } else if (name.endsWith(".apk")) {
                    publishProgress(new ApkBean(file.getAbsolutePath(), file.length()));
                } else if (name.endsWith(".log")) {
                    publishProgress(new LogBean(file.getAbsolutePath(), file.length()));
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... beans) {
        Object bean = beans[0];
        if (bean instanceof TmpBean) {
            callback.onTmpJunkEmitOne((TmpBean) bean);
        } else if (bean instanceof ApkBean) {
            callback.onApkJunkEmitOne((ApkBean) bean);
        } else {
            callback.onLogJunkEmitOne((LogBean) bean);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onTmpJunkScanSucceed();
        callback.onApkJunkScanSucceed();
        callback.onLogJunkScanSucceed();
    }
}
