package com.mireria.speedup.captain.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageFileSub(val id: Long) : MultiItemEntity {
    var images: MutableList<ImageFile> = mutableListOf()
    /**
     * There are four fixed selection slots, one per image in the row, matching the limit in
     * canAdd.
     */
    var selectList: MutableList<Boolean> = mutableListOf(false, false, false, false)
    var parent: ImageFileTitle? = null
    var isImage: Boolean = true

    fun addPath(imageFile: ImageFile, isSelect: Boolean = false) {
        images.add(imageFile)
        // The new image sits at the end of the list, so its own slot is marked. A
        // fifth image would index past the four slots.
        val index = images.size - 1
        selectList[index] = isSelect
    }

    fun canAdd(): Boolean {
        return images.size < 4
    }

    override fun getItemType(): Int {
        return if (isImage) TYPE_IMAGE else TYPE_BOTTOM
    }

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_BOTTOM = 1
    }

    fun isLastRow(): Boolean {
        if (parent == null) return false
        val subItems = parent!!.subItems
        // The second-to-last sub item counts as the last image row. This needs at least two sub
        // items.
        if (subItems[subItems.size - 2].id == id) {
            return true
        }
        return false
    }

    fun attachParent(title: ImageFileTitle) {
        parent = title
    }
}
