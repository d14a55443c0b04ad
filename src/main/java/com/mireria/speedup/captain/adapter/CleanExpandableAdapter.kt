/*
 * A RecyclerView adapter that shows cleanable junk as title rows with expandable sub rows, using
 * the expand and collapse support of BaseMultiItemQuickAdapter. While binding, each clickable view
 * gets its row's adapter position in its tag and this adapter as its click listener. onClick
 * routes by view id to three handlers: expand or collapse a group, toggle one item, or toggle a
 * whole group. Selection state lives on the CleanItemTitle and CleanItemSub objects. After any
 * selection change, the selected byte total is recomputed and sent to the listener, and then every
 * row is rebound.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.permission.SizeFormatter
import com.mireria.speedup.captain.helper.CleanHelper
import com.mireria.speedup.captain.model.ApplicationCacheBean
import com.mireria.speedup.captain.model.CleanInfo
import com.mireria.speedup.captain.model.CleanItemSub
import com.mireria.speedup.captain.model.CleanItemTitle

class CleanExpandableAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), View.OnClickListener {

    private var sizeListener: OnSizeChangedListener? = null

    /**
     * View-type keys paired with layouts in init. convert switches on these values, so the
     * entities in data must report them as their item type.
     */
    private val TYPE_TITLE = 2
    private val TYPE_SUB = 8

    init {
        // 当前data有多少种数据类型TYPE
        this.addItemType(TYPE_TITLE, R.layout.item_clean_title)
        this.addItemType(TYPE_SUB, R.layout.item_clean_sub)
    }

    /**
     * 展开collapse对应的扩展项
     */
    private fun onTitleExpandClick(view: View) {
        val position = view.tag as Int
        val titleData = mData[position] as CleanItemTitle
        if (titleData.isExpanded) {
            // The second argument animates the change. notifyDataSetChanged below then rebinds
            // every row so the arrow states and stored tag positions match the new layout.
            collapse(position, true)
        } else {
            expand(position, true)
        }
        notifyDataSetChanged()
    }

    /**
     * Only title rows are read, and their subItems are summed. An expanded group's children also
     * appear in mData, so counting them too would double their size; this way, selected children
     * of collapsed groups still count. Example: an expanded group with selected items of 100 and
     * 50 bytes, plus a collapsed group with one selected item of 30 bytes, gives 180.
     */
    private fun updateTotalSize() {
        var totalSize = 0L
        for (item in mData) {
            if (item is CleanItemSub) {
                continue
            }
            item as CleanItemTitle
            for (subItem in item.subItems) {
                totalSize = totalSize + if (subItem.isSelected == true) subItem.cleanInfo.size else 0
            }
        }
        sizeListener?.onSizeChanged(totalSize)
    }

    private fun bindSubItem(helper: BaseViewHolder, item: MultiItemEntity) {
        val subItem = item as CleanItemSub
        val cleanInfo = subItem.cleanInfo
        helper.setImageDrawable(R.id.icon, cleanInfo.icon)
        // Items whose type matches the label for ApplicationCacheBean show their title; all other
        // items show their description.
        helper.setText(R.id.name, if (cleanInfo.type == CleanHelper.getJunkLabel(ApplicationCacheBean::class.java)) cleanInfo.title else cleanInfo.des)
        helper.setText(R.id.size, SizeFormatter.formatFileSizeUpper(VApp.get(), cleanInfo.size))

        helper.itemView.findViewById<View>(R.id.subSwitch)
            .isSelected = (subItem.isSelected == true)
        // The stored position is how onSubItemSelectToggle finds this item in mData.
        helper.itemView.findViewById<View>(R.id.subRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.subRoot).setOnClickListener(this)
    }

    private fun bindTitleItem(helper: BaseViewHolder, item: MultiItemEntity) {
        val titleData = item as CleanItemTitle

        helper.setText(R.id.title, titleData.title)
        helper.setText(R.id.totalSize, titleData.totalSize)

        val selectIv = helper.itemView.findViewById<View>(R.id.allSwitch)

        val subItems = titleData.subItems
        val unSelectItems = subItems.filter {
            !it.isSelected
        }
        // The group switch shows as selected only when no child is unselected, so a group with no
        // children also shows as selected.
        selectIv.isSelected = unSelectItems.isEmpty()

        val arrowIv = helper.itemView.findViewById<View>(R.id.arrow)
        arrowIv.isSelected = (titleData.isExpanded)

        helper.itemView.findViewById<View>(R.id.titleExpandLayout).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.titleExpandLayout).setOnClickListener(this)

        helper.itemView.findViewById<View>(R.id.allSwitch).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.allSwitch).setOnClickListener(this)
    }

    /**
     * 切换扩展项是否被选中
     */
    private fun onSubItemSelectToggle(view: View) {
        val position = view.tag as Int
        // Positions at or past the end of mData are ignored.
        if (position < mData.size) {
            val subItem = mData[position] as CleanItemSub
            subItem.isSelected = !subItem.isSelected
            updateTotalSize()
            notifyDataSetChanged()
        }
    }

    /**
     * 切换title选中或非选中 下面的扩展项也切换
     */
    private fun onTitleSelectToggle(view: View) {
        val position = view.tag as Int
        val titleItem = mData[position] as CleanItemTitle
        // The new state is the opposite of what the switch currently shows. A partly selected
        // group, which shows unselected, therefore becomes fully selected on a tap.
        titleItem.isSelected = !view.isSelected
        // titleItem.isSelected true 表示全选
        titleItem.selectAll(titleItem.isSelected)
        updateTotalSize()
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                bindTitleItem(helper, item)
            }
            TYPE_SUB -> {
                bindSubItem(helper, item)
            }
            else -> {
            }
        }
    }

    /**
     * Results come from each title's subItems, grouped by title in list order, so items in
     * collapsed groups are included.
     */
    fun getSelectedCleanInfos(): ArrayList<CleanInfo> {
        val list = arrayListOf<CleanInfo>()
        for (item in mData) {
            if (item is CleanItemSub) {
                continue
            }
            item as CleanItemTitle
            for (subItem in item.subItems) {
                if (subItem.isSelected == true) {
                    list.add(subItem.cleanInfo)
                }
            }
        }
        return list
    }

    fun setOnSizeChangedListener(listener: OnSizeChangedListener) {
        this.sizeListener = listener
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.titleExpandLayout -> onTitleExpandClick(view)
            R.id.subRoot -> onSubItemSelectToggle(view)
            R.id.allSwitch -> onTitleSelectToggle(view)
        }
    }

    interface OnSizeChangedListener {
        fun onSizeChanged(size: Long)
    }

}
