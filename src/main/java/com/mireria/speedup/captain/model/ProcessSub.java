/*
 * Child row for one process entry in an expandable list: a package name that starts empty and a
 * selection flag that starts true, reported as item type 1.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class ProcessSub implements MultiItemEntity {
    private String pkg = "";
    private boolean isSelected = true;

    public ProcessSub() {
    }

    public final String getPkg() {
        return this.pkg;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setPkg(String str) {
        this.pkg = str;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
