/*
 * Deletes each path in the list in order, one File.delete per path; a path whose deletion throws
 * does not stop the loop.
 */
package com.mireria.speedup.captain.activity.apps;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class DeleteCacheFilesTask implements Runnable {

    /**
     * The caller's list object itself, kept without copying.
     */
    final  List files;

    @Override
    public final void run() {
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            String file = (String) iterator.next();

            try {
                File mFileTemp = new File(file);
                mFileTemp.delete();
            } catch (Exception e) {
                // a file that cannot be deleted is skipped
            }
        }

    }

    DeleteCacheFilesTask(final List files) {
        super();
        this.files = files;
    }
}
