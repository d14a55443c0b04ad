/*
 * Selectable child row for one scan result, reported as item type 8. It holds an AppInfo, a
 * selection flag that starts true and an isInstallApk flag that starts false.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.base.view.MiscHelper;
import com.trustlook.sdk.data.AppInfo;

public final class VirusItemSub implements MultiItemEntity {
    private boolean isSelected = true;
    /**
     * Starts as a non-null AppInfo with an empty package, so getAppInfo returns an object even
     * before setAppInfo is called.
     */
    private AppInfo appInfo = new AppInfo("");
    private boolean isInstallApk;

    public VirusItemSub() {
    }

    @Override
    public int getItemType() {
        MiscHelper.INSTANCE.getShareTextIntent("ludkhfpwavaxxtiy");
        return 8;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public final boolean isInstallApk() {
        return this.isInstallApk;
    }

    public final void setInstallApk(boolean isInstallApk) {
        this.isInstallApk = isInstallApk;
    }
}
