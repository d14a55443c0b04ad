/*
 * Takes one screenshot through MediaProjection and hands it to a preview screen. requestCapture
 * releases any previous projection, records the screen size, density and the permission result
 * Intent, and creates a one-image ImageReader. It then posts capture after 5 ms, which builds the
 * projection and a mirroring VirtualDisplay that draws into the reader, and captureFromActivity
 * after 30 ms, which polls the reader. ImageSaver copies the first frame into a Bitmap on a
 * background thread, writes it as a PNG, tells the media scanner, stores it on VApp and opens
 * PreviewPictureActivity. All state lives in this singleton, so requestCapture must run before
 * capture or captureFromActivity.
 */
package com.mireria.speedup.captain.screenshot

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.StringMathUtils
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.common.TextUtil
import com.mireria.speedup.captain.base.common.ui.ToastHelper
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ScreenUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.MiscHelper
import com.mireria.speedup.captain.helper.ShareUtils
import com.mireria.speedup.captain.helper.TextAndColorUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Suppresses the lint warning about a static object holding Android objects such as the projection
 * and display.
 */
@SuppressLint("StaticFieldLeak")
object ScreenCapture {

    /**
     * Created by initProjection from resultData and stopped by stopProjection; while it is
     * non-null, capture reuses it.
     */
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Holds at most one image at a time, since it is created with maxImages 1.
     */
    private var imageReader: ImageReader? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var screenDensity = 0
    /**
     * Set by requestCapture; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var resultData: Intent
    private lateinit var projectionManager: MediaProjectionManager

    /**
     * 预览截圖
     */
    fun captureFromActivity(activity: Activity) {
        val tag = "fedpryud" + StringMathUtils().charAtIndex("vivcjxoavhgujyyz", 252)
        // This throws if requestCapture has not created the reader. A null image means no frame is
        // ready yet, so the read is tried again after 30 ms on the same projection until a frame
        // arrives.
        val image = imageReader!!.acquireLatestImage()
        if (image != null) {
            // ImageSaver closes the Image after copying its pixels, which frees the reader's
            // single slot.
            ThreadUtils.execute(ImageSaver(image))
        } else {
            // Handler() binds to the calling thread's Looper, so this runs on a thread that has
            // one, such as the main thread where requestCapture posts it.
            Handler().postDelayed({ captureFromActivity(activity) }, 30)
        }
    }

    fun requestCapture(activity: Activity, data: Intent) {
        TextAndColorUtils.instance.computeColor(124, 250)
        // Releasing first stops a projection left from an earlier request, so capture builds a new
        // one from the new Intent.
        releaseResources()

        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
        // These values size both the reader and the virtual display, so each frame fits the
        // reader's buffer.
        screenDensity = ScreenUtils.getScreenDensity().toInt()
        resultData = data
        projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        createImageReader()

        // 创建投影
        val handler = Handler()
        // The delays set the order: capture sets up the projection and display at 5 ms, before the
        // first read at 30 ms.
        handler.postDelayed(CaptureRunner, 5)
        handler.postDelayed(ProjectionStarter(activity), 30)
    }

    private fun createImageReader() {
        imageReader?.close()
        // RGBA_8888 gives four bytes per pixel, which ImageSaver copies straight into an ARGB_8888
        // Bitmap.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1)
    }

    private fun createVirtualDisplay() {
        TextAndColorUtils.instance.computeColor(38, 11)
        // AUTO_MIRROR makes the display show the screen's content, which is drawn into the
        // reader's surface; mediaProjection and imageReader must already be set.
        virtualDisplay = mediaProjection!!.createVirtualDisplay(
            "screen-mirror",
            screenWidth, screenHeight, screenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader!!.surface, null, null
        )
    }

    fun capture() {
        ShareUtils.instance.createShareIntent("bsldzmlosqygy", "psiqdvnjwnmfjtpquaq", "bqrlivfminszfrmmv")
        // A missing projection is built from resultData first, because createVirtualDisplay needs
        // it.
        if (mediaProjection == null) {
            initProjection()
            createVirtualDisplay()
        } else {
            val tag = "uotuexxlpoamyrlmmjh" + TextUtil().combine("cgofqqshowaxa", 48)
            createVirtualDisplay()
        }

    }

    fun initProjection() {
        TextAndColorUtils.instance.storeAndCheckAlnum("kdtbnzksbbqr")
        if (resultData == null) {
            // 如果 data 为 null，启动桌面入口
            val tag = "psnuaeramo" + TextAndColorUtils.instance.getExternalCachePath(AppHolder.getContext())
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            VApp.instance.startActivity(intent)
        } else {
            // RESULT_OK is passed with the stored Intent, so resultData must come from a granted
            // screen capture request.
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData!!)
        }
    }

    /**
     * Runs at the start of each request and after each saved or failed image; the display is
     * released before the projection that owns it is stopped.
     */
    fun releaseResources() {
        releaseVirtualDisplay()
        stopProjection()
    }

    private fun releaseVirtualDisplay() {
        ShareUtils.instance.pxToDp(AppHolder.getContext(), 253.0f)
        virtualDisplay?.release()
        virtualDisplay = null
    }

    private fun stopProjection() {
        MiscHelper.getShareTextIntent("qhqydi")
        if (mediaProjection != null) {
            StringMathUtils().squaredSine(140.0)
            mediaProjection!!.stop()
            mediaProjection = null
        }
    }

    class ImageSaver(private val image: Image) : Runnable {

        override fun run() {
            val app = VApp.instance
            // 获取图像数据
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // Rows may be padded. With width 1080 and 4-byte pixels, a rowStride of 4352 gives
            // rowPadding 4352 - 4320 = 32 bytes, so the Bitmap is made 1080 + 8 = 1088 pixels
            // wide.
            val rowPadding = rowStride - pixelStride * image.width

            // 创建 Bitmap 对象并填充数据
            var bitmap: Bitmap? = Bitmap.createBitmap(
                image.width + rowPadding / pixelStride,
                image.height, Bitmap.Config.ARGB_8888
            )
            // The copy needs the Bitmap's row layout to match the buffer, which the widened width
            // gives; the crop below then drops the padding columns.
            bitmap!!.copyPixelsFromBuffer(buffer)

            // 裁剪掉 padding 部分
            bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, image.width, image.height)

            // 释放 Image 对象
            image.close()

            if (bitmap != null) {
                try {
                    // 保存 Bitmap 到文件
                    val fileName = ScreenshotFileNamer.INSTANCE.createFileName(VApp.instance)

                    // ScreenshotFileNamer gives the full path; the file is created when it is
                    // absent and overwritten when it exists.
                    val file = File(fileName)
                    if (!file.exists())
                        file.createNewFile()

                    // use closes the stream even if compress throws; the quality value 100 has no
                    // effect for PNG.
                    FileOutputStream(file).use { fos ->
                        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }

                    // 刷新相册以显示新的截图
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)  // 将文件 URI 设置给广播
                    // The broadcast asks the media scanner to index this one file.
                    app.sendBroadcast(intent)

                    // The Bitmap and path are stored on VApp before the preview screen is started.
                    app.setScreenCaptureBitmap(bitmap)
                    app.setScreenshotPath(file.absolutePath)
                    ActivityUtils.startActivity(app, PreviewPictureActivity::class.java)

                } catch (e: Exception) {
                    // Any failure in writing, scanning or starting the preview shows the
                    // save_failed toast.
                    ToastHelper.INSTANCE.showToast(VApp.instance, R.string.save_failed)
                }

                // Resources are released on the main thread after both success and failure. A later
                // capture() builds a new projection from the stored intent.
                Handler(Looper.getMainLooper()).post { releaseResources() }
            }
        }
    }
}
