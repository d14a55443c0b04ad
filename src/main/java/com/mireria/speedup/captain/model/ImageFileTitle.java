/*
 * Date-keyed group header for an expandable image list, item type 2 at level 0. Each ImageFileSub
 * child holds a list of images and a parallel list of selection flags. getSelectList,
 * getTotalSize, hadSelectAll and selectAll all walk these pairs by index, so each child's flag
 * list must be at least as long as its image list.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ImageFileTitle extends AbstractExpandableItem<ImageFileSub> implements MultiItemEntity {
    public static final Companion Companion = new Companion();
    public static final int TYPE = 2;
    private boolean isSelected = true;
    /**
     * Keeps this default text until setFormatDate is called.
     */
    private String formatDate = "2020-01-01";

    public ImageFileTitle() {
        if (this.mSubItems == null) {
            this.mSubItems = new ArrayList<>();
        }
    }

    /**
     * @return date
     */
    public final String getFormatDate() {
        return this.formatDate;
    }

    public final List<ImageFile> getSelectList() {
        List<ImageFileSub> subItems = this.mSubItems;
        List<ImageFile> list = new ArrayList<>();
        // Builds a fresh list in child order. For a child with images [a, b, c] and flags [true,
        // false, true], a and c are added.
        for (ImageFileSub sub : subItems) {
            List<ImageFile> images = sub.getImages();
            List<Boolean> selectList = sub.getSelectList();
            int size = images.size();
            for (int i = 0; i < size; ++i) {
                if (selectList.get(i)) {
                    list.add(images.get(i));
                }
            }
        }
        return list;
    }


    /**
     * Sums getSize over the currently selected images. An empty selection gives 0.
     */
    public final long getTotalSize() {
        Iterable<ImageFile> selectedList = getSelectList();
        Collection<Long> collection = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(selectedList, 10));
        for (ImageFile imageFile : selectedList) {
            collection.add(imageFile.getSize());
        }
        return CollectionsKt.sumOfLong(collection);
    }

    /**
     * Returns false at the first unselected flag. With no children, or no images, it returns true.
     * Flags beyond a child's image count are not checked.
     */
    public final boolean hadSelectAll() {
        for (ImageFileSub imageFileSub : this.getSubItems()) {
            List<Boolean> selectlist = imageFileSub.getSelectList();
            List<ImageFile> images = imageFileSub.getImages();
            int size = images.size();

            for (int i = 0; i < size; i += 1) {
                if (!selectlist.get(i).booleanValue()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * @return 是否被选中
     */
    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * 全选
     *
     * @param flag 是否被选中
     */
    public final void selectAll(boolean flag) {
        // Overwrites every flag in each child's selection list, including any beyond the image
        // count. This header's own isSelected is left untouched.
        for (ImageFileSub imageFileSub : this.mSubItems) {
            int size = imageFileSub.getSelectList().size();
            for (int index = 0; index < size; index++) {
                imageFileSub.getSelectList().set(index, flag);
            }
        }
    }

    public final void setFormatDate(String str) {
        this.formatDate = str;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Lists every image path whether selected or not, each followed by ", ", so the text ends
        // with a trailing separator. With no images the result is "".
        String path = "";
        for (ImageFileSub imageFileSub : this.getSubItems()) {
            for (ImageFile imageFile : imageFileSub.getImages()) {
                path += imageFile.getPath() + ", ";
            }
        }
        return path;
    }

    @Override
    public void addSubItem(ImageFileSub imageFileSub) {
        super.addSubItem(imageFileSub);
        // Writes a debug log line after the base class has added the child.
        com.mireria.speedup.captain.base.base.DebugLog.instance.log("bbbaaa", "one");
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    public int getLevel() {
        return 0;
    }

    /**
     * 伴随对象
     */
    public static final class Companion {
        private Companion() {
        }

    }

}
