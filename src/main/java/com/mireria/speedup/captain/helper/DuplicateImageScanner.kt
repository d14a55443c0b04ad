package com.mireria.speedup.captain.helper

import android.content.Context
import android.provider.MediaStore
import com.mireria.speedup.captain.model.ImageFile
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the device's images from MediaStore, newest first, one page of 1000 per scan ("add" goes
 * on with the next page). Images of the same content (same size and MD5 of the bytes) are
 * duplicates; images in a screenshots folder (or named so) are screenshots. The lists are kept,
 * oldest date first, until removeImages takes entries out.
 */
object DuplicateImageScanner {
    @JvmField val instance = this
    private const val PAGE_SIZE = 1000
    private val allImages = ArrayList<ImageFile>()
    private var offset = 0
    private var lastPageReached = false

    interface ProgressListener {
        fun onProgressChange(progress: Int)
    }

    /** Scans on a background thread; progress goes from 0 to 100 (100 when the page is done). */
    fun startScan(context: Context, listener: ProgressListener, add: Boolean) {
        Thread {
            synchronized(this) {
                if (!add) {
                    allImages.clear()
                    offset = 0
                }
                scanPage(context, listener)
            }
            listener.onProgressChange(100)
        }.start()
    }

    private fun scanPage(context: Context, listener: ProgressListener) {
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED)
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
            null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var count = 0
        cursor?.use {
            if (it.moveToPosition(offset)) {
                do {
                    count++
                    val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) ?: continue
                    val file = File(path)
                    val seconds = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                    val image = ImageFile(path, dateFormat.format(Date(seconds * 1000)),
                        id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)), size = file.length())
                    image.isInvalid = !file.isFile
                    if (!image.isInvalid && !allImages.contains(image)) allImages.add(image)
                    listener.onProgressChange(count * 99 / PAGE_SIZE)
                } while (count < PAGE_SIZE && it.moveToNext())
            }
        }
        offset += count
        lastPageReached = count < PAGE_SIZE
        // Only images that share a size with another can have the same content.
        val sizeCounts = allImages.groupingBy { it.size }.eachCount()
        for (image in allImages) {
            // An unreadable file keeps no fingerprint, so it is in no duplicate group.
            if (image.fingerprint.isEmpty() && sizeCounts.getValue(image.size) > 1)
                image.fingerprint = runCatching { md5(File(image.path)) }.getOrDefault("")
        }
        allImages.sortBy { it.formatTime }
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    fun getAllImages(): List<ImageFile> = allImages

    /** Each group of same-content images in a row, its first marked isFirst (the one to keep). */
    fun compactDuplicates(): List<ImageFile> {
        val result = ArrayList<ImageFile>()
        for (group in allImages.filter { it.fingerprint.isNotEmpty() }.groupBy { it.fingerprint }.values) {
            if (group.size < 2) continue
            group.forEachIndexed { index, image -> image.isFirst = index == 0 }
            result.addAll(group)
        }
        return result
    }

    /** Images in a screenshots folder or named as screenshots. */
    fun getScreenshots(): List<ImageFile> =
        allImages.filter { File(it.path).let { f -> "${f.parentFile?.name}/${f.name}".contains("screenshot", true) } }

    fun isLastPageReached(): Boolean = lastPageReached

    fun removeImages(images: List<ImageFile>) {
        synchronized(this) { allImages.removeAll(images) }
    }
}
