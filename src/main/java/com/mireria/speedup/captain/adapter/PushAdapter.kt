/*
 * Shows notifications grouped per app in an expandable list: PushTitle rows show an app's icon,
 * label and child count, and PushSub rows show one notification's icon, message, time and an
 * action button. Each clickable view stores its row's adapter position in its tag when bound, and
 * the adapter itself is the click listener, routing by view id either to expand or collapse a
 * group or to AppDetailHelper.openAppDetail with the row's package. Because expanding or
 * collapsing shifts positions, every toggle rebinds the whole list so the stored tags match again.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.base.utils.utilcode.util.AppDetailHelper
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.NotificationStore
import com.mireria.speedup.captain.model.PushSub
import com.mireria.speedup.captain.model.PushTitle

class PushAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), View.OnClickListener {

    /**
     * View type keys registered in init; convert chooses the binding path by comparing the
     * holder's view type against them.
     */
    private val TYPE_TITLE = 2
    private val TYPE_SUB = 8

    /**
     * collapse and expand, from the base adapter, remove or insert the group's sub items after
     * this position; notifyDataSetChanged then rebinds every row so position tags and the arrow's
     * selected state are refreshed.
     */
    private fun toggleExpand(view: View) {
        val position = view.tag as Int
        val item = data[position] as PushTitle
        if (item.isExpanded) {
            collapse(position, true)
        } else {
            expand(position, true)
        }
        notifyDataSetChanged()
    }

    private fun openAppDetail(view: View) {
        val position = view.tag as Int
        val item = data[position] as PushSub
        val pkg = item.info?.pkg
        AppDetailHelper.openAppDetail(VApp.get(), pkg)
    }

    private fun setItemLayout(helper: BaseViewHolder) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.height = DensityHelper.dpToPx(40.0f)
        val margin16 = DensityHelper.dpToPx(16.0f)
        val gap = DensityHelper.dpToPx(1.0f)
        // Only the last row of the whole list gets a 16dp bottom margin; every other row sits 1dp
        // below its neighbour with no bottom margin.
        if (helper.adapterPosition == itemCount - 1) {
            params.setMargins(margin16, gap, margin16, margin16)
        } else {
            params.setMargins(margin16, gap, margin16, 0)
        }
        helper.itemView.layoutParams = params
    }

    private fun convertSubItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        val info = (item as PushSub).info
        val pkg = info?.pkg
        setItemLayout(helper)
        val iconView = helper.itemView.findViewById<ImageView>(R.id.appIconIv)
        val icon = AppInfoUtils.getAppIcon(pkg)
        ImageLoader.loadDrawable(iconView, icon)
        helper.setText(R.id.tv_push_content, info?.message)
        // A sub item must carry info with a non-null date, or the !! throws while the row is
        // bound.
        helper.setText(R.id.tv_time, NotificationStore.INSTANCE.formatTime(info?.date!!))
        val actionView = helper.itemView.findViewById<View>(R.id.tv_action)
        actionView.tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.tv_action).setOnClickListener(this)
    }

    private fun convertTitleItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        item as PushTitle
        val pkg = item.pkg
        val iconView = helper.itemView.findViewById<ImageView>(R.id.appIconIv)
        val icon = AppInfoUtils.getAppIcon(pkg)
        ImageLoader.loadDrawable(iconView, icon)
        helper.setText(R.id.tv_app_name, AppInfoUtils.getAppLabel(pkg))
        // The count is the number of sub items the group holds, whether or not it is currently
        // expanded.
        helper.setText(R.id.tv_num, item.subItems.size.toString())
        val arrow = helper.itemView.findViewById<View>(R.id.arrowView)
        arrow.isSelected = item.isExpanded
        val titleRoot = helper.itemView.findViewById<View>(R.id.titleRoot)
        titleRoot.isSelected = item.isExpanded
        helper.itemView.findViewById<View>(R.id.titleRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.titleRoot).setOnClickListener(this)
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        val type = helper.itemViewType
        when (type) {
            TYPE_TITLE -> convertTitleItem(helper, item)
            TYPE_SUB -> convertSubItem(helper, item)
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleRoot -> toggleExpand(v)
            R.id.tv_action -> openAppDetail(v)
        }
    }

    init {
        addItemType(TYPE_TITLE, R.layout.item_push_first)
        addItemType(TYPE_SUB, R.layout.item_push_second)
    }
}
