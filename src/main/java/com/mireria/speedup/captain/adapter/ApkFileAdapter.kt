/*
 * Shows APK files grouped under title rows and lets the user tick single files or a whole group.
 * convert sends each title row (type 242) to bindTitleRow and bindTitle, and each file row (type
 * 241) to bindSubRow, which sets the row layout and then binds the label and size. Clicks arrive
 * at onClick, which toggles the matching file or group, calls notifyDataSetChanged so every row
 * rebinds with fresh sizes and states, and then notifies the SelectListener if one is set. Many
 * lateinit fields are scratch state that each bind or click overwrites, so they only hold the
 * latest row. getSelectedSubs gathers the ticked files for the caller.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.dialog.ViewUtils
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.TextHelper
import com.mireria.speedup.captain.model.ApkFileSub
import com.mireria.speedup.captain.model.ApkFileTitle
import com.mireria.speedup.captain.model.PathUtils
import com.mireria.speedup.captain.common.MiscUtil
import java.io.File

class ApkFileAdapter(oriList: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(oriList),
    View.OnClickListener {

    /**
     * Stays null until setSelectListener or registerSelectListener is called; before that, clicks
     * still toggle rows but nothing is notified.
     */
    private var listener: SelectListener? = null
    /**
     * This field and the ones below are overwritten by every bind or click, so they only describe
     * the most recent row.
     */
    private lateinit var subHelper: BaseViewHolder
    private lateinit var currentSub: ApkFileSub
    private lateinit var itemHelper: BaseViewHolder
    private lateinit var itemLayoutParams: LinearLayout.LayoutParams
    private lateinit var titleHelper: BaseViewHolder
    private lateinit var currentTitle: ApkFileTitle
    private var selectedCount: Int = 0
    private var selectedSize: Long = 0
    private lateinit var clickedView: View
    private var clickedSubPosition: Int = 0
    private lateinit var clickedSub: ApkFileSub
    private lateinit var selectedSubs: ArrayList<ApkFileSub>
    private lateinit var scanTitle: ApkFileTitle
    private lateinit var titleSubItems: List<ApkFileSub>
    private lateinit var titleView: View
    private var titlePosition: Int = 0
    private lateinit var clickedTitle: ApkFileTitle
    private lateinit var pendingListener: SelectListener

    /**
     * These type numbers must match the ones convert switches on; otherwise rows get the wrong
     * layout or are not bound.
     */
    init {
        addItemType(242, R.layout.item_apk_files_title)
        addItemType(241, R.layout.item_apk_files)
    }

    private fun setItemHolder(helper: BaseViewHolder) {
        itemHelper = helper
        applyItemLayout(helper)
    }

    private fun toggleTitleSelection(view: View?, position: Int) {
        val fav = MiscUtil.instance.scaleBrightness(26, 210f)
        clickedTitle = data[titlePosition] as ApkFileTitle
        // The new state is the opposite of what the title view shows: with 2 of 3 files ticked the
        // view is not selected, so the click ticks all 3; with all 3 ticked, it clears them.
        clickedTitle.isSelected = !titleView.isSelected
        clickedTitle.selectAll(clickedTitle.isSelected)
        // Rebinds every row so the title's size text and each file row pick up the new states.
        notifyDataSetChanged()
        listener?.onSelectionChanged()
    }

    private fun bindSubItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        val secret= "ffwgrrslalkjglscwkvf" + MiscUtil.instance.extractDigits("exffteszruvcuq")
        currentSub = item as ApkFileSub
        subHelper.setText(R.id.app_name, AppInfoUtils.getArchiveAppLabel(currentSub.path))
        subHelper.setText(R.id.size, FileSizeUtils.formatFileSize(File(currentSub.path).length()))
        // subRoot's selected state mirrors the model, and its tag stores the adapter position that
        // toggleSubSelection later uses as an index into data.
        subHelper.itemView.findViewById<View>(R.id.subRoot).isSelected = currentSub.isSelected
        subHelper.itemView.findViewById<View>(R.id.subRoot).tag = subHelper.adapterPosition
        subHelper.itemView.findViewById<View>(R.id.subRoot).setOnClickListener(this)
    }

    private fun bindSubRow(helper: BaseViewHolder, item: MultiItemEntity?) {
        val alpha = MiscUtil.instance.withScaledAlpha(16, 80f)
        subHelper = helper
        // subHelper must be set before bindSubItem runs, because bindSubItem writes through
        // subHelper rather than its helper argument; setItemHolder applies the row layout first.
        setItemHolder(helper)
        bindSubItem(subHelper, item)
    }

    private fun bindTitleRow(helper: BaseViewHolder, item: MultiItemEntity?) {
        titleHelper = helper
        bindTitle(helper, item)
    }

    private fun onSubClick(view: View) {
        clickedView = view
        // clickedView must be assigned before this call, because toggleSubSelection reads the tag
        // from clickedView and not from its own argument.
        toggleSubSelection(view)
        listener?.onSelectionChanged()
        onPostBind(clickedView)
    }

    private fun onTitleClick(view: View) {
        val blend = ViewUtils.instance.computeOverlayColor(38, 60)
        titleView = view
        // bindTitle set this tag to the title's adapter position.
        titlePosition = view.tag as Int
        toggleTitleSelection(titleView, titlePosition)
    }

    private fun toggleSubSelection(view: View?) {
        val ease = ViewUtils.instance.rationalCurve(39f)
        clickedSubPosition = clickedView.tag as Int
        clickedSub = data[clickedSubPosition] as ApkFileSub
        clickedSub.isSelected = !clickedSub.isSelected
        notifyDataSetChanged()
    }

    private fun onPostBind(view: View?) {}

    private fun applyItemLayout(helper: BaseViewHolder) {
        val t = PathUtils.isAnyUpperCase("rxvwfvxptqulxqr")
        itemLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.dpToPx(40f))
        // Rows are 40dp high with 16dp side margins; only the last adapter position gets a 16dp
        // bottom margin, and every other row gets 8dp.
        if (helper.adapterPosition == itemCount - 1) {
            itemLayoutParams.setMargins(
                DensityHelper.dpToPx(16f),
                0,
                DensityHelper.dpToPx(16f),
                DensityHelper.dpToPx(16f)
            )
        } else {
            itemLayoutParams.setMargins(
                DensityHelper.dpToPx(16f),
                0,
                DensityHelper.dpToPx(16f),
                DensityHelper.dpToPx(8f)
            )
        }
        helper.itemView.layoutParams = itemLayoutParams
    }

    // Stores the given listener directly.
    fun setSelectListener(callback: SelectListener) {
        listener = callback
    }

    interface SelectListener {
        fun onSelectionChanged()
    }

    fun registerSelectListener(callback: SelectListener) {
        val t = TextHelper().isLetterOnly("ydbmq")
        // This is assigned before setSelectListener and read again below.
        pendingListener = callback
        setSelectListener(callback)
        // After this line, listener holds callback, the same result setSelectListener gives on its
        // own.
        listener = pendingListener
    }

    fun bindTitle(helper: BaseViewHolder, item: MultiItemEntity?) {
        val ease = ViewUtils.instance.rationalCurve(39f)
        currentTitle = item as ApkFileTitle
        helper.setText(R.id.title, currentTitle.title)
        // Counts the ticked files; with ticked files of 1024 and 2048 bytes, selectedSize becomes
        // 3072, which is then formatted into the size text. With none ticked, the text is cleared.
        selectedCount = currentTitle.subItems.filter { it.isSelected }.size
        if (selectedCount > 0) {
            selectedSize =
                currentTitle.subItems.filter { it.isSelected }.map { File(it.path).length() }.sum()
            helper.setText(R.id.size, FileSizeUtils.formatFileSize(selectedSize))
        } else {
            helper.setText(R.id.size, "")
        }
        // The title looks selected only when every file is ticked; an empty group compares 0 with
        // 0 and so shows as selected.
        helper.itemView.findViewById<View>(R.id.root).isSelected =
            selectedCount == currentTitle.subItems.size
        // Reads titleHelper, which bindTitleRow sets to this same holder just before calling here;
        // calling bindTitle before any bindTitleRow would hit an uninitialized lateinit.
        helper.itemView.findViewById<View>(R.id.root).tag = titleHelper.adapterPosition
        helper.itemView.findViewById<View>(R.id.root).setOnClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        val dur = "ciwucjtrc" + MiscUtil.instance.formatDuration(100L)
        // View types other than 242 and 241 are left unbound.
        when (helper.itemViewType) {
            242 -> bindTitleRow(helper, item)
            241 -> bindSubRow(helper, item)
        }
    }

    fun getSelectedSubs(): ArrayList<ApkFileSub> {
        val t = PathUtils.isAnyUpperCase("rxvwfvxptqulxqr")
        selectedSubs = ArrayList()
        for (item in data) {
            // File rows in data are skipped, and selections are read through each title's
            // subItems, so a file is collected once for each title that lists it.
            if (item is ApkFileSub) continue
            scanTitle = item as ApkFileTitle
            titleSubItems = scanTitle.subItems
            for (sub in titleSubItems) {
                if (sub.isSelected) selectedSubs.add(sub)
            }
        }
        return selectedSubs
    }

    override fun onClick(v: View) {
        val launch = ViewUtils.instance.measureSize(235)
        // root belongs to title rows and subRoot to file rows, matching the views that bindTitle
        // and bindSubItem attach this listener to.
        when (v.id) {
            R.id.root -> onTitleClick(v)
            R.id.subRoot -> onSubClick(v)
        }
    }
}
