package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

// The files of one category; the total counts the selected files.
public final class LargeFileTitle extends AbstractExpandableItem<LargeFileSub> implements MultiItemEntity {
    private boolean isSelected = true;

    public LargeFileTitle() {
        setSubItems(new ArrayList<>());
    }

    @Override
    public int getItemType() {
        return 242;
    }

    public final long getTotalSize() {
        long total = 0;
        for (LargeFileSub sub : this.mSubItems) {
            total += sub.isSelected() ? sub.getFile().length() : 0;
        }
        return total;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void selectAll(boolean b) {
        for (LargeFileSub sub : this.mSubItems) {
            sub.setSelected(b);
        }
    }
}
