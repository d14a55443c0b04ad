// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack, not served here): a RecyclerView
// adapter over a list (mData, the caller's own list) that binds each row through convert().
// expand() inserts an AbstractExpandableItem's sub items right after it in mData, collapse()
// takes them out again; expandAll() expands every title.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> mData;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    // Returns how many sub items were inserted. With animate the title and the inserted range are
    // notified, else the whole list (so position tags of later rows are bound again).
    public int expand(int position, boolean animate) {
        int count = expandQuietly(position);
        notifyChange(position, count, animate, true);
        return count;
    }

    // Returns how many sub items were removed; notifies as expand() does.
    public int collapse(int position, boolean animate) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> title = (AbstractExpandableItem<?>) item;
        title.setExpanded(false);
        List<?> subItems = title.getSubItems();
        int count = 0;
        while (subItems != null && position + 1 < mData.size() && subItems.contains(mData.get(position + 1))) {
            mData.remove(position + 1);
            count++;
        }
        notifyChange(position, count, animate, false);
        return count;
    }

    // From the last item back, so the positions of the titles not yet expanded stay valid.
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandQuietly(i);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private int expandQuietly(int position) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<T> title = (AbstractExpandableItem<T>) item;
        title.setExpanded(true);
        List<T> subItems = title.getSubItems();
        if (subItems == null) {
            return 0;
        }
        mData.addAll(position + 1, subItems);
        return subItems.size();
    }

    private void notifyChange(int position, int count, boolean animate, boolean inserted) {
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        notifyItemChanged(position);
        if (inserted) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }
}
