package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

// The app cache group over its per-app rows.
public final class AppCacheItemTitle extends AbstractExpandableItem<AppCacheItemSub> implements MultiItemEntity {
    private boolean isSelected = true;

    public AppCacheItemTitle() {
        setSubItems(new ArrayList<>());
    }

    @Override
    public int getItemType() {
        return 255;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void selectAll(boolean b) {
        for (AppCacheItemSub sub : this.mSubItems) {
            sub.setSelected(b);
        }
    }
}
