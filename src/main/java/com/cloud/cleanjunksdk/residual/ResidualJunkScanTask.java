package com.cloud.cleanjunksdk.residual;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.cloud.cleanjunksdk.ad.AdSwitch;
import com.cloud.cleanjunksdk.cache.DigestUtil;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.cache.SpecialPathMatcher;
import com.cloud.cleanjunksdk.cache.StoragePathUtil;
import com.cloud.cleanjunksdk.task.CleanTaskImpl;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.SDCardTools;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds what apps that are no longer installed left behind: the packages of table b that are not
 * installed have their path rules (tables e, c and d) resolved on storage, and every file below
 * an existing path is emitted. onResidualJunkSucceed is called once at the end.
 */
public final class ResidualJunkScanTask extends AsyncTask<Void, ResidualBean, Void> {
    /** Opened by the scan; cancel() of the caller closes it. */
    public SQLiteDatabase database;
    private final JunkScanCallback callback;

    public ResidualJunkScanTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // null also when there is no app context yet
        database = AdSwitch.openDatabase("c");
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            Set<String> installed = new HashSet<String>();
            MessageDigest md = DigestUtil.getMessageDigest();
            for (PackageInfo info : CleanTaskImpl.getAppContext().getPackageManager().getInstalledPackages(0)) {
                installed.add("" + DigestUtil.hash64(md, info.packageName));
            }
            HashMap<String, String> folderKeys = new HashMap<String, String>();
            cursor = database.rawQuery("select a, lower(hex(b)) from d", null);
            while (cursor.moveToNext()) {
                folderKeys.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
            HashMap<String, String> rootFolders = StoragePathUtil.getStorageDirMap();
            cursor = database.rawQuery("select b.b, c.b from b inner join e on ',' || b.c || ',' like '%,' || e.a || ',%'"
                    + " inner join c on e.c = c.a where b.a not in (0, -1)", null);
            while (cursor.moveToNext()) {
                if (!installed.contains(cursor.getString(0))) {
                    emitFiles(cursor.getString(1), folderKeys, rootFolders);
                }
            }
            cursor.close();
        } catch (Exception e) {
            if (!isCancelled()) {
                callback.error(5001, e);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        }
        return null;
    }

    /** spec is "dir1id[+dir2id[+literal...]][//pattern]", as in the cache tasks. */
    private void emitFiles(String spec, HashMap<String, String> folderKeys, HashMap<String, String> rootFolders) {
        String[] specParts = spec.split("//");
        String[] parts = specParts[0].split("\\+");
        String path = rootFolders.get(folderKeys.get(parts[0]));
        if (path != null && parts.length > 1) {
            path = StoragePathUtil.getSubDirMap(path).get(folderKeys.get(parts[1]));
        }
        if (path == null) {
            return;
        }
        for (int i = 2; i < parts.length; i++) {
            path += (i == 2 ? "/" : "") + parts[i];
        }
        if (specParts.length == 2) {
            PathBean bean = new PathBean();
            bean.setSpecialCharactor(specParts[1]);
            if (!SpecialPathMatcher.matches(bean, path)) {
                return;
            }
            path = bean.getCleanPath();
        }
        File base = new File(path);
        List<File> files = new ArrayList<File>();
        if (base.isFile()) {
            files.add(base);
        }
        SDCardTools.collectFiles(base, files);
        for (File file : files) {
            publishProgress(new ResidualBean(file.getAbsolutePath(), file.length()));
        }
    }

    @Override
    protected void onProgressUpdate(ResidualBean... beans) {
        callback.onResidualEmitOne(beans[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onResidualJunkSucceed();
    }
}
