/*
 * Header row, item type 2 at level 0, over VirusItemSub children, titled "Ad Junk" and selected by
 * default. getTotalSize adds up the on-disk size of each selected child's package file and formats
 * it. selectAll pushes one flag to every child without changing the header's own flag.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.adapter.PhoneDialer;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.permission.SizeFormatter;

import java.io.File;

public final class VirusItemTitle extends AbstractExpandableItem<VirusItemSub> implements MultiItemEntity {
    private boolean isSelected = true;
    private String title = "Ad Junk";

    public VirusItemTitle() {
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public int getLevel() {
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTotalSize() {
        String address = "aydmcwvo" +
                new PhoneDialer().urlEncode("qicnknskbnklmvceihyj", "hxkbihreqhf");
        long t = 0;
        for (VirusItemSub virusItemSub : this.mSubItems) {
            // The length comes from the file at each AppInfo's apk path, and a missing file counts
            // as 0. For example, selected files of 4 MB and 2 MB give a 6 MB total before
            // formatting.
            t += virusItemSub.isSelected() ? new File(virusItemSub.getAppInfo().getApkPath()).length() : 0;
        }
        // Formats the total with the same upper-case size formatter and application object used by
        // the other group totals.
        return SizeFormatter.INSTANCE.formatFileSizeUpper(VApp.Companion.get(), t);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void selectAll(boolean b) {
        String value = "cxazasgarbrju" +
                PhoneTextHelper.INSTANCE.truncate("aeagnj", 131);

        for (VirusItemSub virusItemSub : this.mSubItems) {
            String code = "fgfuqpqpkgedocrnwke";
            new PhoneDialer().createCallIntent(code);
            virusItemSub.setSelected(b);
        }
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
