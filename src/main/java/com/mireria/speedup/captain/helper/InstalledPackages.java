package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.VApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InstalledPackages
{
    private static ArrayList<String> selectedPackages = new ArrayList<>();


    public static final String[] allRecList = new String[] {
            "com.facebook.katana", // Facebook
            "com.facebook.lite",   // Facebook Lite
            "com.facebook.orca",   // Facebook Messenger
            "com.facebook.mlite",  // Facebook Messenger Lite
            "com.whatsapp",        // WhatsApp
            "com.tencent.mobileqq",// QQ
            "com.tencent.mm",      // WeChat
            "jp.naver.line.android",// Line
            "org.thoughtcrime.securesms", // Signal Private Messenger
            "com.talktok.talktok", // TalkTok
            "com.twitter.android", // Twitter
    };

    private InstalledPackages() { }


    public static Set<String> filterInstalledPackages(Set<String> skipList)
    {
        Set<String> installedList = new HashSet<>();
        try {
            Context context = VApp.Companion.getInstance();
            PackageManager pm = context.getPackageManager();

            // Get all installed packages.
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                String packageName = packageInfo.packageName
                        .split(":")[0];
                // Skip packages that can't be looked up, are in the skip list or are stopped
                if(!isPackageMissing(packageName) &&
                        !skipList.contains(packageName) &&
                        isUserApp(packageInfo))
                    installedList.add(packageName);
            }

            removeSelfAndLauncher(installedList, context);
        } catch (Exception e) {
        }

        // Browsers.
        installedList.remove("com.android.chrome");

        return installedList;
    }


    private static boolean isUserApp(PackageInfo packageInfo)
    {
        int flags = packageInfo.applicationInfo.flags;
        return (flags & ApplicationInfo.FLAG_STOPPED) == 0;
    }


    private static boolean isPackageMissing(String pkgName)
    {
        if (com.mireria.speedup.captain.base.utils.utilcode.util.AppDetailHelper.getAppInfo(pkgName) == null) {
            return true;
        }else {
            return false;
        }
    }


    private static void removeSelfAndLauncher(Set<String> list, Context vApp)
    {
        list.remove(vApp.getPackageName());
        list.remove(AppPrefs.INSTANCE
                .getPkgName());
    }


    public static ArrayList<String> getSelectedPackages()
    {
        return selectedPackages;
    }


    public static void setSelectedPackages(ArrayList<String> packList)
    {
        selectedPackages.clear();
        selectedPackages.addAll(packList);
    }

    // The boost lists store the packages to close here; the boost/cooler/saver screens read them.
    public static void setToCloseProcess(ArrayList<String> packList) { setSelectedPackages(packList); }

    public static ArrayList<String> getToCloseProcess() { return getSelectedPackages(); }
}
