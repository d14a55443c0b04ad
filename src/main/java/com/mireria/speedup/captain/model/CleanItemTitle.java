package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.permission.SizeFormatter;

import java.util.ArrayList;

// A junk type (CleanInfo.type) over its files; the total counts the selected files.
public final class CleanItemTitle extends AbstractExpandableItem<CleanItemSub> implements MultiItemEntity {
    private String title = "";
    private boolean isSelected = true;

    public CleanItemTitle() {
        setSubItems(new ArrayList<>());
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTotalSize() {
        long total = 0;
        for (CleanItemSub sub : this.mSubItems) {
            total += sub.isSelected() ? sub.getCleanInfo().getSize() : 0;
        }
        return SizeFormatter.INSTANCE.formatFileSizeUpper(VApp.Companion.get(), total);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void selectAll(boolean b) {
        for (CleanItemSub sub : this.mSubItems) {
            sub.setSelected(b);
        }
    }
}
