/*
 * Shows processes grouped under title rows. Each title has a select-all toggle, and each process
 * row shows the app's icon, label and a switch. Titles are ProcessTitle items whose subItems hold
 * ProcessSub entries, and the process rows also appear in data as ProcessSub items. Taps flip
 * selection and rebind the whole list, and selectedPackages collects the chosen package names from
 * the titles. No listener is told about changes.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.helper.AppInfoUtils as AppUtils
import com.mireria.speedup.captain.model.ProcessSub
import com.mireria.speedup.captain.model.ProcessTitle

class ProcessAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    View.OnClickListener
{
    // View types 0 and 1 are registered in init and matched in convert().
    private var titleType = 0
    private val subType = 1
    
    init {
        addItemType(
            titleType,
            R.layout.item_process_title
        )
        addItemType(
            subType,
            R.layout.item_process_sub
        )
    }
    
    // Process rows are 48dp tall with 16dp side margins. The bottom margin is 8dp for the last row
    // and 16dp for every other row.
    private fun applySubLayout(helper: BaseViewHolder) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.height = DensityHelper.dpToPx(48f)
        val margin16 = DensityHelper.dpToPx(16f)
        val margin8 = DensityHelper.dpToPx(8f)
        if (helper.adapterPosition == itemCount - 1) {
            layoutParams.setMargins(margin16, 0, margin16, margin8)
        } else {
            layoutParams.setMargins(margin16, 0, margin16, margin16)
        }
        helper.itemView.layoutParams = layoutParams
    }
    
    // titleRoot is selected only when no entry in the group is unselected, and the new state is
    // the opposite of that. A full group is cleared and any other group becomes fully selected.
    // The tag is the position set at bind time.
    private fun onTitleClick(view: View) {
        val position = view.tag as Int
        val titleItem = data[position] as ProcessTitle
        titleItem.isSelected = !view.isSelected
        titleItem.selectAll(titleItem.isSelected)
        notifyDataSetChanged()
    }
    
    private fun bindTitleItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        applyTitleLayout(helper)
        val info = item as ProcessTitle
        // The title text depends only on position: the title at position 0 reads "Running apps"
        // and every later title reads "Recommend keep awake". The data must therefore begin with
        // the running-apps title.
        if (helper.adapterPosition == 0) {
            helper.setText(R.id.titleTv, "Running apps")
        } else {
            helper.setText(R.id.titleTv, "Recommend keep awake")
        }
        // A group with no entries has 0 unselected and so shows as selected.
        val unselectedCount = info.subItems.filter { !it.isSelected }.size
        helper.itemView.findViewById<View>(R.id.titleRoot).isSelected = unselectedCount == 0
        // onTitleClick uses this tag to index data. The notifyDataSetChanged call after each tap
        // rebinds the rows and refreshes the tags.
        helper.itemView.findViewById<View>(R.id.titleRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.titleRoot).setOnClickListener(this)
    }
    
    private fun onSubItemClick(view: View) {
        val position = view.tag as Int
        val subItem = data[position] as ProcessSub
        subItem.isSelected = !subItem.isSelected
        notifyDataSetChanged()
    }
    
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            titleType -> bindTitleItem(helper, item)
            subType -> bindSubItem(helper, item)
        }
    }
    
    // Title rows are 40dp tall with no side margins. Only the row at position 0 gets a 4dp top
    // margin.
    private fun applyTitleLayout(helper: BaseViewHolder) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.height = DensityHelper.dpToPx(40f)
        val margin4 = DensityHelper.dpToPx(4f)
        if (helper.adapterPosition == 0) {
            layoutParams.setMargins(0, margin4, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        helper.itemView.layoutParams = layoutParams
    }
    
    private fun bindSubItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        applySubLayout(helper)
        val subItem = item as ProcessSub
        val pkg = subItem.pkg
        // The icon view id is R.id.icon, so item_process_sub must
        // contain that id.
        helper.setImageDrawable(R.id.icon, AppUtils.getAppIcon(pkg))
        helper.setText(R.id.nameTv, AppUtils.getAppLabel(pkg))
        // The switch shows as on when the package is selected.
        helper.itemView.findViewById<View>(R.id.subSwitch).isSelected = subItem.isSelected
        helper.itemView.findViewById<View>(R.id.subRoot).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.subRoot).setOnClickListener(this)
    }
    
    // Walks only the titles and their subItems, so each package is counted once even though its
    // row is also in data. Any item that is neither a ProcessSub nor a ProcessTitle would fail the
    // cast. A new list is built on each read.
    val selectedPackages: ArrayList<String>
        get() {
            val selectedPkgs = ArrayList<String>()
            val items = data
            for (item in items) {
                if (item is ProcessSub) {
                    continue
                }
                val titleItem = item as ProcessTitle
                for (subItem in titleItem.subItems) {
                    if (subItem.isSelected) {
                        selectedPkgs.add(subItem.pkg)
                    }
                }
            }
            return selectedPkgs
        }
    
    // Dispatches on the id of the tapped view. Title and process rows each register this adapter
    // on their root view.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subRoot -> onSubItemClick(view)
            R.id.titleRoot -> onTitleClick(view)
        }
    }
}
