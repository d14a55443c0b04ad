/*
 * Pairs a scan AppInfo with a flag telling whether the app is installed. The second constructor
 * builds the AppInfo itself from md5, package name, apk path and score, so a bean can be rebuilt
 * from stored fields when no AppInfo object is at hand.
 */
package com.mireria.speedup.captain.model;

import com.trustlook.sdk.data.AppInfo;

public final class VirusBean {
    private AppInfo appInfo;
    private boolean installed;

    public VirusBean(AppInfo appInfo, boolean installed) {
        this.appInfo = appInfo;
        this.installed = installed;
    }

    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final boolean getInstalled() {
        return this.installed;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public final void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public VirusBean(String md5, String pkg, String path, boolean installed, int score) {
        this.appInfo = new AppInfo(pkg);
        this.appInfo.setMd5(md5);
        this.appInfo.setPackageName(pkg);
        this.appInfo.setApkPath(path);
        this.appInfo.setScore(score);
        this.installed = installed;
    }
}
