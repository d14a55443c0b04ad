package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

// One app's cache files under an AppCacheItemTitle.
public final class AppCacheItemSub implements MultiItemEntity {
    private String pkg = "";
    private List<String> cacheFiles = new ArrayList<>();
    private boolean isSelected = true;

    public final String getPkg() {
        return this.pkg;
    }

    public final void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public final List<String> getCacheFiles() {
        return this.cacheFiles;
    }

    public final void setCacheFiles(List<String> cacheFiles) {
        this.cacheFiles = cacheFiles;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return 240;
    }
}
