/*
 * Header row, item type 0 at level 0, over ProcessSub children. The constructor installs an empty
 * child list so selectAll can loop at once. selectAll copies one flag to every child but leaves
 * the header's own flag, which starts true, as it was.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public final class ProcessTitle extends AbstractExpandableItem<ProcessSub> implements MultiItemEntity {
    private boolean isSelected = true;

    public ProcessTitle() {
        setSubItems(new ArrayList<>());
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getLevel() {
        return 0;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void selectAll(boolean b) {
        for (ProcessSub processSub : this.mSubItems) {
            processSub.setSelected(b);
        }
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
