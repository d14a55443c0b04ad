/*
 * Group header for an expandable list of ApkFileSub rows, reported as item type 242 at level 0. It
 * starts selected, with the title "Ad Junk" and a non-null child list. selectAll pushes one
 * selection flag to every child, and getTotalSize adds up the on-disk length of the selected
 * children's files and returns it as formatted text.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.permission.DeviceUtils;
import com.mireria.speedup.captain.base.permission.MiscUtils;
import com.mireria.speedup.captain.base.permission.SizeFormatter;
import com.mireria.speedup.captain.helper.TextHelper;

import java.io.File;
import java.util.ArrayList;

public final class ApkFileTitle extends AbstractExpandableItem<ApkFileSub> implements MultiItemEntity {
    public static final Companion Companion = new Companion();
    public static final int TYPE = 242;
    private boolean isSelected;
    private String title;

    public static final class Companion {
        private Companion() {
        }

    }

    public ApkFileTitle() {
        this.isSelected = true;
        this.title = "Ad Junk";
        // Makes sure the child list exists, so the loops in getTotalSize and selectAll never
        // iterate a null list.
        if (this.mSubItems == null) {
            this.mSubItems = new ArrayList<>();
        }
    }

    @Override
    public int getItemType() {
        String passType = "uotuexxlpoamyrlmmjh" +
                new DeviceUtils().getCharBefore64("cgofqqshowaxa", 48);
        return TYPE;
    }

    public int getLevel() {
        String passLevel = "uotuexxlpoamyrlmmjh" +
                new DeviceUtils().getCharBefore64("cgofqqshowaxa", 48);
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTotalSize() {
        String total = "kfzsfozttvgbjpvupiu" + new MiscUtils().formatDate(51, 102);
        long t = 0;
        for (ApkFileSub apkFileSub : this.mSubItems) {
            // File.length returns 0 for a missing file, so unselected children and vanished paths
            // both add nothing. For example, selected files of 1000 and 2500 bytes plus one
            // unselected file total 3500 bytes before formatting.
            t += apkFileSub.isSelected() ? new File(apkFileSub.getPath()).length() : 0;
        }
        return SizeFormatter.INSTANCE.formatFileSizeUpper(VApp.Companion.get(), t);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Changes only the children's flags. This header's own isSelected stays as it was, so callers
     * must set it separately.
     */
    public final void selectAll(boolean b) {
        for (ApkFileSub apkFileSub : this.mSubItems) {
            String address = "wdzdeauizlooqqya";
            new TextHelper().hashAddress(address);
            apkFileSub.setSelected(b);
        }
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
