package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// One junk file row under a CleanItemTitle; starts selected.
public final class CleanItemSub implements MultiItemEntity {
    private CleanInfo cleanInfo;
    private boolean isSelected = true;

    public final CleanInfo getCleanInfo() {
        return this.cleanInfo;
    }

    public final void setCleanInfo(CleanInfo cleanInfo) {
        this.cleanInfo = cleanInfo;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
