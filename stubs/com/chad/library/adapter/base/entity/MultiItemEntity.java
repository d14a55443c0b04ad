// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack, not served here): a list item that
// names its row type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
