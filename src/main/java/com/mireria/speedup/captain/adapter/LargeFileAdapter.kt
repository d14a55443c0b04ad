/*
 * Lists large files in groups. Each group has a title row that shows the group's total size and a
 * select-all toggle, followed by one row per file with its name, modified time and size. A
 * LargeFileTitle holds its files in subItems, and each file row also appears in the adapter data
 * as a LargeFileSub. A tap on either kind of row flips selection, rebinds the whole list and
 * passes the count from getSelectedFiles to the SelectionListener. mode supplies the icon drawn on
 * every file row.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.common.ui.DateHelper
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.base.view.DeviceInfoHelper
import com.mireria.speedup.captain.helper.LargeFileScanner
import com.mireria.speedup.captain.model.LargeFileSub
import com.mireria.speedup.captain.model.LargeFileTitle
import com.mireria.speedup.captain.model.GeneralUtils.INSTANCE as MiscUtils
import java.io.File

class LargeFileAdapter(
    data: MutableList<MultiItemEntity>,
    private val mode: LargeFileScanner.FileCategory,
    private val listener: SelectionListener
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    View.OnClickListener
{
    // Receives the number of selected files after each tap.
    interface SelectionListener
    {
        fun onSelectionCountChanged(count: Int)
    }
    
    // The view-type numbers registered here are the ones convert() dispatches on. A type that is not
    // registered gets no binding.
    init {
        // 242: title rows, 241: file rows
        addItemType(
            242,
            R.layout.item_large_title
        )
        addItemType(
            241,
            R.layout.item_large_line
        )
    }
    
    // File rows are 56dp tall with 16dp side margins. The row at the last data index gets a 16dp
    // bottom margin and every other row gets 8dp.
    private fun applyItemMargins(helper: BaseViewHolder) {
        NumberSink().consumeInt(178)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DensityHelper.dpToPx(56f)
        )
        val margin16 = DensityHelper.dpToPx(16f)
        val margin8 = DensityHelper.dpToPx(8f)
        if (helper.adapterPosition == data.size - 1) {
            layoutParams.setMargins(margin16, 0, margin16, margin16)
        } else {
            layoutParams.setMargins(margin16, 0, margin16, margin8)
        }
        helper.itemView.layoutParams = layoutParams
    }
    
    // bindTitleItem marks allRoot selected only when every file in the group is selected. A tap on
    // a full group therefore clears it, and a tap on any other group selects all its files. The
    // tag holds the adapter position set at bind time, which indexes data.
    private fun onTitleClick(view: View) {
        val position = view.tag as Int
        val titleItem = data[position] as LargeFileTitle
        titleItem.isSelected = !view.isSelected
        titleItem.selectAll(titleItem.isSelected)
        notifyDataSetChanged()
        listener.onSelectionCountChanged(getSelectedFiles().size)
    }
    
    private fun bindTitleItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        NumberSink().consumeLong(36L)
        val info = item as LargeFileTitle
        helper.setText(
            R.id.sizeTv,
            FileSizeUtils.formatSize(info.totalSize)
        )
        // An empty group counts as fully selected, because 0 - 0 == 0.
        val selectedCount = info.subItems.filter { it.isSelected }.size
        if (info.subItems.size - selectedCount == 0) {
            helper.itemView.findViewById<View>(R.id.allRoot).isSelected = true
        } else {
            helper.itemView.findViewById<View>(R.id.allRoot).isSelected = false
        }
        // The size is shown only once at least one file is chosen. For example, a group of 3 files
        // with none selected hides it.
        if (selectedCount > 0) {
            helper.itemView.findViewById<View>(R.id.sizeTv).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<View>(R.id.sizeTv).visibility = View.GONE
        }
        // Every tap calls notifyDataSetChanged, which rebinds all rows, so these position tags
        // stay in step with data.
        helper.itemView.findViewById<View>(R.id.allRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.allRoot).setOnClickListener(this)
    }
    
    // Only title items are walked, and each one reads its own subItems. This counts every file
    // once, even though its row is also in data. Any item that is not a LargeFileSub is cast to
    // LargeFileTitle, so another item type would throw.
    fun getSelectedFiles(): ArrayList<File> {
        val s = "lauedvhpjhkmgsbqbc" + MiscUtils.getASCII("zlnfoq")
        val selectedFiles = ArrayList<File>()
        val items = data
        for (item in items) {
            if (item is LargeFileSub) {
                continue
            }
            val titleItem = item as LargeFileTitle
            for (subItem in titleItem.subItems) {
                if (subItem.isSelected) {
                    selectedFiles.add(subItem.file)
                }
            }
        }
        return selectedFiles
    }
    
    override fun onClick(view: View) {
        DeviceInfoHelper.INSTANCE.randomFloat(37.0f, 204.0f)
        // Dispatches on the id of the tapped view. Both row kinds register this adapter as their
        // click listener.
        when (view.id) {
            R.id.allRoot -> onTitleClick(view)
            R.id.subRoot -> onSubItemClick(view)
        }
    }
    
    private fun onSubItemClick(view: View) {
        MiscUtils.getResourceColor(AppHolder.getContext(), 154)
        val position = view.tag as Int
        val subItem = data[position] as LargeFileSub
        // Flips only this file. The group's select-all state follows when the rows are rebound.
        subItem.isSelected = !subItem.isSelected
        notifyDataSetChanged()
        listener.onSelectionCountChanged(getSelectedFiles().size)
    }
    
    private fun bindSubItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        val subItem = item as LargeFileSub
        applyItemMargins(helper)
        // The icon comes from the scan category, not from the file itself.
        helper.setImageResource(R.id.iconIv, mode.titleResId)
        helper.setText(R.id.fileNameTv, subItem.file.name)
        helper.setText(R.id.timeTv, DateHelper.INSTANCE.formatTimestamp(subItem.file.lastModified()))
        helper.setText(R.id.sizeTv, FileSizeUtils.formatSize(subItem.file.length()))
        helper.itemView.findViewById<View>(R.id.subRoot).isSelected = subItem.isSelected
        helper.itemView.findViewById<View>(R.id.subRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.subRoot).setOnClickListener(this)
    }
    
    // Types 241 and 242 match the types registered in init. Any other view type binds nothing.
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            241 -> bindSubItem(helper, item)
            242 -> bindTitleItem(helper, item)
        }
    }
}
