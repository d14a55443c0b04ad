package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// One .apk file (path and its package) under an ApkFileTitle.
public final class ApkFileSub implements MultiItemEntity {
    private String path = "";
    private String pkg = "";
    private boolean isSelected = true;

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getPkg() {
        return this.pkg;
    }

    public final void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return 241;
    }
}
