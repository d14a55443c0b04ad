/*
 * Lists apps with cache files under title rows, with tick states for each app and for each group.
 * Each app row shows the app's icon, label and total cache size. convert sends title rows (type
 * 255) to bindTitleItem and app rows (type 240) to bindSubItem. onClick toggles one app or a whole
 * group in the model and calls notifyDataSetChanged, so all rows rebind and title sizes and tick
 * states are recomputed. getSelectedSubs collects the ticked apps, both for callers and for the
 * title's size text.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.model.AppCacheItemSub
import com.mireria.speedup.captain.model.AppCacheItemTitle
import java.io.File

class AppCacheAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    View.OnClickListener {

    /**
     * Must differ from subViewType, because init maps each value to its layout and convert
     * dispatches on the same values.
     */
    private val titleViewType: Int = 255
    private val subViewType: Int = 240

    init {
        addItemType(titleViewType, R.layout.item_garbage)
        addItemType(subViewType, R.layout.item_garbage_sub)
    }

    private fun applyItemMargins(helper: BaseViewHolder) {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.dpToPx(40f))
        // All app rows are 40dp high with 16dp sides; the last adapter position gets a 16dp bottom
        // margin and every other row gets 8dp.
        if (helper.adapterPosition == itemCount - 1) {
            layoutParams.setMargins(
                DensityHelper.dpToPx(16f),
                0,
                DensityHelper.dpToPx(16f),
                DensityHelper.dpToPx(16f)
            )
        } else {
            layoutParams.setMargins(
                DensityHelper.dpToPx(16f),
                0,
                DensityHelper.dpToPx(16f),
                DensityHelper.dpToPx(8f)
            )
        }
        helper.itemView.layoutParams = layoutParams
    }

    private fun bindSubItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        applyItemMargins(helper)
        val garbageItemSub = item as AppCacheItemSub
        ImageLoader.loadDrawable(
            helper.getView<View>(R.id.logoView) as ImageView,
            AppInfoUtils.getAppIcon(garbageItemSub.pkg)
        )
        helper.setText(R.id.app_name, AppInfoUtils.getAppLabel(garbageItemSub.pkg))
        // The size is the sum of File.length over the app's cache paths, and a missing path counts
        // as 0; files of 4096 and 1024 bytes give 5120, which is then formatted.
        helper.setText(
            R.id.size,
            garbageItemSub.cacheFiles.map { File(it).length() }.sum().let { FileSizeUtils.formatFileSize(it) })
        helper.itemView.findViewById<View>(R.id.switchBtn).isSelected = garbageItemSub.isSelected
        // The tag stores the adapter position, which onSubClick uses as an index into data.
        helper.itemView.findViewById<View>(R.id.subRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.subRoot).setOnClickListener(this)
    }

    private fun bindTitleItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        val garbageItemTitle = item as AppCacheItemTitle
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.dpToPx(36f))
        layoutParams.topMargin = DensityHelper.dpToPx(8f)
        helper.itemView.layoutParams = layoutParams
        // The size comes from getSelectedSubs, which scans every title, so each title row shows
        // the total of ticked apps across the whole list rather than only its own group.
        helper.setText(
            R.id.size,
            getSelectedSubs().map {
                it.cacheFiles.map { path -> File(path).length() }.sum()
            }.sum().let { FileSizeUtils.formatFileSize(it) })
        // The title is selected only when no app in its group is unticked; an empty group
        // therefore shows as selected.
        helper.itemView.findViewById<View>(R.id.root).isSelected =
            garbageItemTitle.subItems.filter { !it.isSelected }.isEmpty()
        helper.itemView.findViewById<View>(R.id.root).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.root).setOnClickListener(this)
    }

    private fun onSubClick(view: View) {
        val intValue = view.tag as Int
        val item = data[intValue]
        (item as AppCacheItemSub).isSelected = !item.isSelected
        notifyDataSetChanged()
    }

    private fun onTitleClick(view: View) {
        val intValue = view.tag as Int
        val item = data[intValue] as AppCacheItemTitle
        // The new state inverts the view's current look: a fully ticked group is cleared, and any
        // group that is not fully ticked becomes fully ticked.
        item.isSelected = !view.isSelected
        item.selectAll(item.isSelected)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            titleViewType -> bindTitleItem(helper, item)
            subViewType -> bindSubItem(helper, item)
        }
    }

    fun getSelectedSubs(): ArrayList<AppCacheItemSub> {
        val arrayList = arrayListOf<AppCacheItemSub>()
        for (item in data) {
            // App rows are skipped here; ticked apps are read from each title's subItems instead.
            if (item is AppCacheItemSub) {
                continue
            } else {
                arrayList.addAll((item as AppCacheItemTitle).subItems.filter { it.isSelected })
            }
        }
        return arrayList
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.root -> onTitleClick(v)
            R.id.subRoot -> onSubClick(v)
        }
    }
}
