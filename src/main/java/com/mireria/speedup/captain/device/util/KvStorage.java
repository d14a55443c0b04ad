/*
 * Hands out MMKV-backed SharedPreferences and migrates an existing platform preferences file of
 * the same name into MMKV. getPreferences saves the context and name in static fields. openStorage
 * then initializes MMKV once and opens the instance whose ID is that name. Finally, bindStorage
 * imports the old SharedPreferences into that instance and clears them. The helpers read static
 * fields set earlier in this chain rather than their parameters, so getPreferences is the entry
 * point.
 */
package com.mireria.speedup.captain.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.tencent.mmkv.MMKV;

/**
 * Tencent mmkv 设置
 */
public class KvStorage {
    private static Context context;
    private static String name;

    private static MMKV mmkv;
    private static SharedPreferences prefs;

    private static Context appContext;
    private static String mmkvDir;
    private static Context context2;


      private static String rootDir;
    static boolean initialized = false;
    private static MMKV mmkvInstance;


    public static SharedPreferences getPreferences(Context context, String name) {
        context2 = context;

        mmkvDir = name;

        return openStorage(context, name);
    }


    private static void bindStorage(Context context, String name, MMKV mmkv) {
        KvStorage.context = context;
        KvStorage.name = name;

        KvStorage.mmkv = mmkv;
        clearLegacyPrefs(context, name, mmkv);
    }


    private static synchronized void initMmkv(Context context) {
        appContext =  context;
        // The synchronized method and the initialized flag make MMKV.initialize run only once per
        // process; later calls only refresh appContext.
        if (initialized)
            return;
        // This local storage root under the app files directory hides the static rootDir field,
        // which the loader below sets.
        String rootDir = appContext.getFilesDir().getAbsolutePath() + StringUtil.decode("");
        // On KitKat, MMKV gets a custom loader that stores the library name it receives and loads
        // it through ReLinker; other versions use the default initialize.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            MMKV.initialize(
                    rootDir,
                    new MMKV.LibLoader() {
                        @Override
                        public void loadLibrary(String dir) {
                            KvStorage.rootDir = dir;
                            logRootDir(KvStorage.rootDir);
                        }
                        private void logRootDir(String rootDir) {
                            ReLinker.loadLibrary(context, KvStorage.rootDir);
                        }
                    });
        } else {
            MMKV.initialize(context);
        }
        initialized = true;
    }


    public static void clearLegacyPrefs(Context context, String name, MMKV mmkv) {

        prefs = KvStorage.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        KvStorage.mmkv.importFromSharedPreferences(prefs);
        // The old file is cleared with a synchronous commit after import, so a later call imports
        // nothing from it unless new values were written there.
        prefs.edit().clear().commit();
    }

    protected static SharedPreferences openStorage(Context context, String name) {
        initMmkv(context2);
        // Opens the instance by the ID in mmkvDir, which getPreferences set to the requested name.
        mmkvInstance = MMKV.mmkvWithID(mmkvDir);
        bindStorage(context, name, mmkvInstance);

        return mmkvInstance;
    }



}
