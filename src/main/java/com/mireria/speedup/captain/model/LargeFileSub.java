package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

// One large file under a LargeFileTitle; starts selected (the list opens with delete on).
public final class LargeFileSub implements MultiItemEntity {
    private File file;
    private boolean isSelected = true;

    public final File getFile() {
        return this.file;
    }

    public final void setFile(File file) {
        this.file = file;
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
