/*
 * Keeps one shared instance over a PrefsStore that holds an enabled flag and a name. The two keys
 * are computed once in the static block and used by every read and write. Each setter assigns a
 * static field first and then saves that field, so the assignment has to come before the save. The
 * flag reads as true until false has been saved.
 */
package com.mireria.speedup.captain.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.device.util.PrefsStore;
import com.mireria.speedup.captain.ads.UiUtils;
import com.mireria.speedup.captain.util.DensityUtil;
import com.mireria.speedup.captain.lib.run.install.PatternHelper;
import com.mireria.speedup.captain.lib.run.install.RegexHelper;
import com.mireria.speedup.captain.lib.run.install.TextHelper;
import com.mireria.speedup.captain.lib1.StringUtil;

public class FlagStore {
    private static FlagStore instance;
    private PrefsStore store;
    private static Context appContext;

    /**
     * Set once during class initialization, so all instances and calls use the same keys.
     */
    private static final String enabledKey;
    private static final String nameKey;
    private static boolean enabled;
    private static String storedName;
    static {
        String s = "";
        enabledKey = StringUtil.decode(s);
        String sn = "";
        nameKey = StringUtil.decode(sn);
    }
    private FlagStore(Context context) {
        new Bundle();
        AppInitializer.getApplication();
        new Bundle();
        StringUtil.decode("");
        StringUtil.decode("");
        new Intent();
        StringUtil.decode("");
        String subName = new TextHelper().truncateText(StringUtil.decode(""), 0xdc);
        String decoded = StringUtil.decode("") + subName;

        store = new PrefsStore(context, StringUtil.decode(""));

        RegexHelper.INSTANCE.hasLength(StringUtil.decode(""), 0x27);
    }

    private void saveName(String storedName) {
        // Stores the static field rather than the parameter; setName assigns the field before
        // calling this.
        store.save(nameKey, FlagStore.storedName);
        DensityUtil.INSTANCE.dpToPx(AppInitializer.getApplication(), 221.0F);
    }

    public static FlagStore getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            // Passes the application context, so the store does not hold on to an Activity or
            // other short-lived context the caller passed in.
            instance = new FlagStore(appContext.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        // Defaults to TRUE, so the feature counts as enabled until setEnabled(false) has been
        // saved.
        return ((Boolean) store.get(enabledKey, Boolean.TRUE));
    }

    public void setName(String storedName) {
        FlagStore.storedName = storedName;

        UiUtils uiUtils = new UiUtils();
        uiUtils.getStatusBarHeight(AppInitializer.getApplication());

        saveName(FlagStore.storedName);

        PatternHelper.INSTANCE.readFileValue(AppInitializer.getApplication());
    }

    public void setEnabled(boolean enabled) {
        // Has to be assigned before the save below, which writes the static field.
        FlagStore.enabled = enabled;

        new UiUtils().getStatusBarHeight(AppInitializer.getApplication());

        store.save(enabledKey, FlagStore.enabled);

        RegexHelper.INSTANCE.fullyMatches(StringUtil.decode(""));

    }
}
