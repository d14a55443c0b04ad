package com.mireria.speedup.captain.helper;

import android.os.Environment;

import java.io.File;

public final class ExternalStorage
{
    public static final ExternalStorage instance = new ExternalStorage();
    private ExternalStorage() { }


    /**
     * Return the absolute path for the root of the primary shared external
     * storage.
     *
     * @return the primary external storage path.
     */
    public final String getExternalStoragePath()
    {
        File rootStorage = Environment.getExternalStorageDirectory();
        String rootPath = rootStorage.getAbsolutePath();

        return rootPath;
    }
}
