/*
 * An adapter that shows images grouped by date in three row types: date titles (type 2), spacers
 * (type 1) and sub rows (type 0), each sub row holding up to four image slots. Each sub row keeps
 * one selection flag per slot in its selectList, and each title has its own selection state,
 * expand state and selectList of ImageFile. Binding stores the adapter position in the tag of each
 * clickable view. onClick uses the view id to choose between expanding a title, toggling one slot,
 * and toggling a whole title. Every selection change rebinds all rows. getSelectedImages gathers
 * the result from the title rows only.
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
import com.mireria.speedup.captain.base.common.StringFormatter
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.common.ui.DensityHelper as DensityUtils
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.model.ImageFile
import com.mireria.speedup.captain.model.ImageFileSub
import com.mireria.speedup.captain.model.ImageFileTitle
import com.mireria.speedup.captain.model.PhoneTextHelper
import com.mireria.speedup.captain.model.StringHelper
import com.mireria.speedup.captain.model.TextFormatter
import com.mireria.speedup.captain.service.IntentBuilder

class ImageExpandableAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), View.OnClickListener {

    init {
        // 当前data有多少种数据类型TYPE
        this.addItemType(0, R.layout.item_image_sub)
        this.addItemType(1, R.layout.item_image_title_space)
        this.addItemType(2, R.layout.item_image_title)
    }

    /**
     * 设置image的布局高度
     */
    private fun updateRowHeight(imageFileSub: ImageFileSub, helper: BaseViewHolder) {
        val imagePath7 =
            "cokrdz" + TextFormatter().getReplaceAll("bgovlkmsghqgy", "giwccqsju", "wvghrkzli")
        // The height of 0 is a placeholder; it is replaced below depending on whether this is the
        // group's last row.
        val rl = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0
        )
        // Both branches use 16dp side margins. Only the height differs: 68dp for the last row and
        // 76dp for the others.
        val spaceWidth = DensityUtils.dpToPx(16f)

        val lastRowHeight = DensityUtils.dpToPx(68f)
        val normalRowHeight = DensityUtils.dpToPx(76f)

        if (imageFileSub.isLastRow()) {
            rl.height = lastRowHeight
            rl.setMargins(spaceWidth, 0, spaceWidth, 0)
        } else {
            rl.height = normalRowHeight
            rl.setMargins(spaceWidth, 0, spaceWidth, 0)
        }
        helper.itemView.layoutParams = rl
    }

    /**
     * 设置Title底部的间距布局
     */
    private fun bindSpacer(helper: BaseViewHolder, item: MultiItemEntity) {
        val spaceWidth = DensityUtils.dpToPx(16f)
        val rl = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            spaceWidth
        )
        // Only a spacer at the final adapter position also gets a 16dp bottom margin, which leaves
        // room below the list's last group.
        if (helper.adapterPosition == itemCount - 1) {
            rl.setMargins(spaceWidth, 0, spaceWidth, spaceWidth)
        } else {
            rl.setMargins(spaceWidth, 0, spaceWidth, 0)
        }
        helper.itemView.layoutParams = rl
    }

    /**
     * 设置图片
     */
    private fun bindImageSubItem(helper: BaseViewHolder, item: MultiItemEntity) {
        val imagePath6 =
            "cxazasgarbrju" + PhoneTextHelper.truncate("aeagnj", 131)
        val imageSubItem = item as ImageFileSub

        updateRowHeight(imageSubItem, helper)

        DebugLog.instance.log("abccc", imageSubItem.images.joinToString {
            it.path + ", "
        })

        val imageIvList = listOf(
            helper.itemView.findViewById<ImageView>(R.id.imageView1),
            helper.itemView.findViewById<ImageView>(R.id.imageView2),
            helper.itemView.findViewById<ImageView>(R.id.imageView3),
            helper.itemView.findViewById<ImageView>(R.id.imageView4)
        )

        val selectLayoutList = listOf(
            helper.itemView.findViewById<View>(R.id.subRoot1),
            helper.itemView.findViewById<View>(R.id.subRoot2),
            helper.itemView.findViewById<View>(R.id.subRoot3),
            helper.itemView.findViewById<View>(R.id.subRoot4)
        )

        val selectIvList = listOf(
            helper.itemView.findViewById<View>(R.id.selectRoot1),
            helper.itemView.findViewById<View>(R.id.selectRoot2),
            helper.itemView.findViewById<View>(R.id.selectRoot3),
            helper.itemView.findViewById<View>(R.id.selectRoot4)
        )

        /**
         * 先全部隐藏，除了前面显示的图片
         */
        for (selectLayout in selectLayoutList) {
            // Slots are hidden through alpha instead of visibility, so each one keeps its place in
            // the row. The image loop below restores alpha 1 for every slot that has an image.
            selectLayout.alpha = 0f
            selectLayout.tag = helper.adapterPosition
            selectLayout.setOnClickListener(this)
        }
        for (selectIv in selectIvList) {
            // The four views are distinct, so indexOf gives each view's slot number. selectList
            // must hold at least four flags, or indexing throws.
            val index = selectIvList.indexOf(selectIv)
            val select = imageSubItem.selectList[index]
            if (select) {
                selectIv.visibility = View.VISIBLE
            } else {
                selectIv.visibility = View.GONE
            }
        }

        // images must hold at most four entries, because each index is used in the four-element
        // view lists. Example: with three images, slots 1 to 3 become visible and slot 4 stays at
        // alpha 0.
        for ((index, image) in imageSubItem.images.withIndex()) {
            selectLayoutList[index].alpha = 1f
            ImageLoader.loadImage(imageIvList[index], image.path)
        }

    }

    /**
     * 设置日期标题栏
     */
    private fun bindImageTitle(helper: BaseViewHolder, item: MultiItemEntity) {
        val callIntent = PhoneTextHelper.getDialIntent("ohlsel")
        val titleData = item as ImageFileTitle

        val containerLayout = helper.itemView.findViewById<View>(R.id.bgView)
        // The background and the arrow both use the selected state to reflect whether the group is
        // expanded.
        containerLayout.isSelected = (titleData.isExpanded)

        helper.setText(R.id.dateTv, titleData.formatDate)

        val arrowIv = helper.itemView.findViewById<View>(R.id.arrowView)
        arrowIv.isSelected = (titleData.isExpanded)

        val selectIv = helper.itemView.findViewById<View>(R.id.switchView)
        selectIv.isSelected = titleData.hadSelectAll()

        val totalSize = titleData.totalSize
        // A total of zero or less shows as empty text rather than a formatted size.
        if (totalSize > 0) {
            helper.setText(R.id.sizeTv, FileSizeUtils.formatSize(totalSize))
        } else {
            helper.setText(R.id.sizeTv, "")
        }

        // The arrow holds the title's position for onImageTitleExpandClick, and the switch holds
        // it for onImageTitleSelectToggle.
        helper.itemView.findViewById<View>(R.id.arrowView).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.arrowView).setOnClickListener(this)

        helper.itemView.findViewById<View>(R.id.switchView).tag = helper.adapterPosition
        helper.itemView.findViewById<View>(R.id.switchView).setOnClickListener(this)
    }


    /**
     * 这里解析处理图片选中的点击事件
     */
    private fun onImageSelectToggle(view: View) {
        val imagePath5 =
            "aydyzvhynoueojpwom" + IntentBuilder().extractDigits(
                "zktkezsbrplfqsaggqlo"
            )
        // sub的position
        val position = view.tag as Int
        // 获取sub所在的item项
        val imageSubItem = mData[position] as ImageFileSub
        // 切换组中第几个选中图片item选中状态
        when (view.id) {
            // Each slot view id maps to a fixed index from 0 to 3 in selectList. Any other id
            // changes nothing but still rebinds.
            R.id.subRoot1 -> {
                imageSubItem.selectList[0] = !imageSubItem.selectList[0]
            }
            R.id.subRoot2 -> {
                imageSubItem.selectList[1] = !imageSubItem.selectList[1]
            }
            R.id.subRoot3 -> {
                imageSubItem.selectList[2] = !imageSubItem.selectList[2]
            }
            R.id.subRoot4 -> {
                imageSubItem.selectList[3] = !imageSubItem.selectList[3]
            }
            else -> {
            }
        }
        notifyDataSetChanged()
    }


    /**
     * 这里解析处理图片title切换选中的点击事件
     */
    private fun onImageTitleSelectToggle(view: View) {
        val imagePath4 =
            "cizzokjlujlnqmra" + StringHelper().removeString(
                "xhlqj",
                "shigjkdhtzlwbvhu"
            )
        val containerLayout = view.tag as Int
        val titleItem = mData[containerLayout] as ImageFileTitle
        // As with the sub slots, the new state is the opposite of what the switch currently shows.
        // A partly selected title, shown as unselected, therefore selects all of its images.
        titleItem.isSelected = !view.isSelected
        // titleItem.isSelected true 表示全选
        titleItem.selectAll(titleItem.isSelected)
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val imagePath3 =
            "ljodxdfljtctn" + StringFormatter().removeTrailingChar(
                "cdpmrwmgcobqiid",
                "wchtudamre"
            )
        // 0 is an image sub row, 2 is a date title and 1 is the spacer below a title, matching the
        // layouts registered in init.
        when (helper.itemViewType) {
            0 -> {
                bindImageSubItem(helper, item)
            }
            2 -> {
                bindImageTitle(helper, item)
            }
            1 -> {
                bindSpacer(helper, item)
            }
            else -> {
            }
        }
    }

    /**
     * 折叠或展开title
     */
    fun onImageTitleExpandClick(containerLayout: View) {
        // The tag is read through toString and parsed, so a tag that is not numeric throws
        // NumberFormatException.
        val position = containerLayout.tag.toString().toInt()
        val itemData = mData[position]
        // A tag that points at a sub row is ignored, because only titles can expand.
        if (itemData is ImageFileSub) {
            return
        }
        itemData as ImageFileTitle
        if (itemData.isExpanded) {
            // Expansion is not animated here. Only the title row is notified afterwards, with
            // false as the payload.
            collapse(position, false)
        } else {
            expand(position, false)
        }
        notifyItemChanged(position, false)
    }

    /**
     * Only title rows are read, and each title's whole selectList is appended in list order. Sub
     * rows are skipped, so collapsed groups contribute the same way as expanded ones.
     */
    fun getSelectedImages(): ArrayList<ImageFile> {
        val imagePath2 =
            "cxazasgarbrju" + PhoneTextHelper.truncate("aeagnj", 131)
        val list = arrayListOf<ImageFile>()
        for (item in mData) {
            if (item is ImageFileSub) {
                continue
            }
            item as ImageFileTitle
            list.addAll(item.selectList)
        }
        return list
    }

    override fun onClick(view: View) {
        val imagePath1 =
            "cokrdz" + TextFormatter().getReplaceAll("bgovlkmsghqgy", "giwccqsju", "wvghrkzli")
        // The arrow expands or collapses a title, each of the four slot roots toggles one image,
        // and the switch toggles every image under a title. Any other view id is ignored.
        when (view.id) {
            R.id.arrowView -> {
                onImageTitleExpandClick(view)
            }
            R.id.subRoot1, R.id.subRoot2, R.id.subRoot3, R.id.subRoot4 -> {
                onImageSelectToggle(view)
            }
            R.id.switchView -> {
                onImageTitleSelectToggle(view)
            }
            else -> {
            }
        }
    }
}
