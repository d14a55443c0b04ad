/*
 * Shows the images of one category, chosen by the "type" extra, as date groups in an expandable
 * list, and deletes the ones the user selects. onCreate sets the layout and wires the buttons,
 * then initTitle sets the title and calls buildItems, which fills the adapter. Confirming the
 * TipsDialog runs deleteSelectedFiles. That method deletes the files, rescans media, drops the
 * images from DuplicateImageScanner and rebuilds the list. It then shows a tip for 3000 ms, and
 * after 1000 ms opens ImagesOverActivity and finishes.
 */
package com.mireria.speedup.captain.activity.image

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.ImageExpandableAdapter
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.common.ImageCategory
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.dialog.TipsDialog
import com.mireria.speedup.captain.helper.AdManager
import com.mireria.speedup.captain.helper.DuplicateImageScanner
import com.mireria.speedup.captain.model.ImageFile
import com.mireria.speedup.captain.model.ImageFileSub
import com.mireria.speedup.captain.model.ImageFileTitle
import java.io.File

class ImageFileListActivity : BaseActivity() {

    /**
     * Null until buildItems first runs; deleteSelectedFiles returns early while it is null. Each
     * rebuild replaces it with a new adapter.
     */
    private var adapter: ImageExpandableAdapter? = null
    /**
     * These getters call findViewById on every access, so they are only valid after setContentView
     * in onCreate.
     */
    private val listview: RecyclerView get() = findViewById(R.id.listview)
    private val titleTv: TextView get() = findViewById(R.id.titleTv)
    private val tipsRoot: View get() = findViewById(R.id.tipsRoot)
    private val tipsTv: TextView get() = findViewById(R.id.tipsTv)
    private val backBtn: View get() = findViewById(R.id.backBtn)
    private val deleteBtn: View get() = findViewById(R.id.deleteBtn)

    /**
     * Walks the image list and closes a date group whenever the next image has a different
     * formatTime. Images with the same date fill ImageFileSub rows until canAdd() is false. Each
     * group ends with an extra non-image sub. For dates A, A, B: indexes 0 and 1 fill one sub, and
     * A closes at i=1 because list[2] differs. B closes at i=2 because it is the last index. The
     * result is [A, B], which is reversed to show B first.
     */
    private fun buildItems(type: Int) {
        val list = ImageCategory.INSTANCE.getImages(type)
        val groupList = mutableListOf<MultiItemEntity>()
        // Pre-incremented for every sub created, so ids start at 1 and never repeat within one
        // build.
        var idx = 0L
        var esp = ImageFileTitle()
        esp.isExpanded = false
        if (list.isNotEmpty()) {
            esp.formatDate = list.first().formatTime
        }
        val isDuplicate = type == ImageCategory.INSTANCE.typeDuplicate
        var currentSub = ImageFileSub(++idx)
        for (i in list.indices) {
            val image = list[i]
            // The check comes before adding, so a full sub is only closed when another image of
            // the same date needs room.
            if (!currentSub.canAdd()) {
                currentSub.attachParent(esp)
                esp.addSubItem(currentSub)
                currentSub = ImageFileSub(++idx)
            }
            // In the duplicate category, every image except one with isFirst set is passed to
            // addPath as a duplicate.
            val isDuplicateItem = isDuplicate && !image.isFirst
            currentSub.addPath(image, isDuplicateItem)
            // The last-index test must come before list[i + 1] so the read never runs past the
            // end.
            if (list.size == 0 || i == list.size - 1 || list[i + 1].formatTime != image.formatTime) {
                currentSub.attachParent(esp)
                esp.addSubItem(currentSub)
                // Non-image sub item closing the date group
                val dividerSub = ImageFileSub(++idx)
                dividerSub.isImage = false
                dividerSub.attachParent(esp)
                esp.addSubItem(dividerSub)
                groupList.add(esp)
                esp = ImageFileTitle()
                esp.isExpanded = false
                // Null after the last image. The sub created just below is then never added to any
                // group.
                esp.formatDate = list.getOrNull(i + 1)?.formatTime
                currentSub = ImageFileSub(++idx)
            }
        }

        listview.layoutManager = LinearLayoutManager(this)
        // Groups are built in list order, so reversing puts the last date group at the top.
        groupList.reverse()
        adapter = ImageExpandableAdapter(groupList)
        listview.adapter = adapter
        adapter?.expandAll()
    }

    private fun deleteSelectedFiles() {
        val adapter = this.adapter ?: return
        val selectedImages = adapter.getSelectedImages()
        for (image in selectedImages) {
            deleteFile(image)
        }
        // Success is judged by the file no longer existing, not by delete()'s result. Undeleted
        // selections drop out of every later count.
        val deletedImages = ArrayList(selectedImages.filter { !File(it.path).exists() })
        notifyMediaScanner(deletedImages)
        DuplicateImageScanner.removeImages(deletedImages)
        // The rebuild runs after removeImages and uses the same type extra and default as
        // initTitle.
        buildItems(intent.getIntExtra("type", ImageCategory.INSTANCE.typeAll))
        showTips(deletedImages)
        showResultAndFinish(deletedImages)
    }

    /**
     * Whether delete() succeeds is not checked here. The caller counts only files that no longer
     * exist in the tips and the result text.
     */
    private fun deleteFile(image: ImageFile) {
        try {
            val file = File(image.path)
            file.delete()
        } catch (e: Exception) {
        }
    }

    private fun notifyMediaScanner(deletedImages: ArrayList<ImageFile>) {
        try {
            val paths = deletedImages.map { it.path }
            MediaScannerConnection.scanFile(this, paths.toTypedArray(), null, null)
        } catch (e: Exception) {
        }
    }

    private fun initTitle() {
        val type = intent.getIntExtra("type", ImageCategory.INSTANCE.typeAll)
        titleTv.text = ImageCategory.INSTANCE.getTitle(type)
        buildItems(type)
    }

    private fun showTips(deletedImages: List<ImageFile>) {
        tipsRoot.visibility = View.VISIBLE
        // Sums the size of every deleted image and formats it as one string.
        val tips = "Delete ${deletedImages.size} Photos, Save ${FileSizeUtils.formatFileSize(deletedImages.map { it.size }.sum())} Space"
        tipsTv.text = tips
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            tipsRoot.visibility = View.GONE
        }, 3000)
    }

    private fun showResultAndFinish(deletedImages: ArrayList<ImageFile>) {
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            // Skips opening the next screen when isFinished() reports true by the time the delayed
            // runnable runs.
            if (isFinished()) return@Runnable
            ImagesOverActivity.Companion.start(this@ImageFileListActivity, "${deletedImages.size} images have been deleted")
            AdManager.instance.showRewardAd()
            finish()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_file_list)
        backBtn.setOnClickListener { onBackPressed() }
        deleteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = TipsDialog(this@ImageFileListActivity, object : TipsDialog.TipsListener {
                    override fun onAction() {
                        deleteSelectedFiles()
                    }
                })
                dialog.show()
            }
        })
        initTitle()
    }

    /**
     * Puts the "type" extra that initTitle and deleteSelectedFiles read; both fall back to typeAll
     * when it is absent.
     */
    companion object Launcher {
        fun start(activity: Activity, type: Int) {
            val intent = Intent(activity, ImageFileListActivity::class.java).putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
