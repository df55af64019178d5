/*
 * Loads images into bitmaps from the web, a disk cache, content URIs and video files, and scales,
 * encodes and saves them. The web path runs through getBitmapFromWeb, which both setImageSource
 * variants wrap. It decodes a cached file keyed by the URL's MD5, or downloads into the cache
 * first, then resizes with zoomBitmap and delivers the result through runOnMain. The web, video
 * thumbnail and drawable paths all scale with zoomBitmap, which frees the source bitmap when
 * recycle is set.
 */
package chooser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import android.widget.RemoteViews
import app.SpeakApplication
import com.google.android.material.tabs.TabLayout
import ship.speak.utils.debugLog
import ship.speak.utils.runOnMain
import ship.speak.utils.toMd5
import net.webStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.concurrent.thread

/**
 * A blank URL, a null hash, an undecodable stream or an OutOfMemoryError all end without calling
 * callback, so callers must not wait on it.
 */
fun Context.getBitmapFromWeb(url: String, resize: Pair<Int, Int>?, callback: (Bitmap) -> Unit) {
    if (url.isBlank())
        return

    // Decodes the stream, optionally resizes it and hands the result to the callback on the main thread
    fun InputStream.decodeResizeAndPost() = try {
        // Resizing happens only when resize is given with a positive width; the height is not
        // checked, and zoomBitmap recycles the decoded original.
        BitmapFactory.decodeStream(this)?.let { bitMap ->
            if (resize == null || resize.first <= 0) bitMap else bitMap.zoomBitmap(
                resize.first,
                resize.second, true
            )
        }?.let {
            runOnMain {
                callback(it)
            }
        }
    } catch (e: OutOfMemoryError) {
        debugLog(e)
    }

    // The cache key is the MD5 of the whole URL, so two images with the same file name under
    // different paths, such as "x/a.png" and "y/a.png", are kept apart.
    val name = url.toMd5() ?: return
    val file = File(cacheDir, name)
    if (file.exists()) {
        FileInputStream(file).use { it.decodeResizeAndPost() }
    } else {
        webStream(url) { ins, _ ->
            // The download is saved to disk before decoding, so a later call with the same
            // URL reads the file instead of the network. It takes the name once whole, so that
            // a call meanwhile finds no half-written file, and one cut off leaves none behind.
            val part = File.createTempFile("download", null, cacheDir)
            try {
                FileOutputStream(part).use { ins.copyTo(it) }
                part.renameTo(file)
            } finally {
                part.delete()
            }
            FileInputStream(file).use { it.decodeResizeAndPost() }
        }
    }
}

fun TabLayout.Tab.setIconFromWeb(url: String) {
    // Decoding happens inside the webStream callback; only setIcon is posted through runOnMain.
    webStream(url) { stream, _ ->
        val bitmap = BitmapFactory.decodeStream(stream)
        runOnMain { setIcon(BitmapDrawable(bitmap)) }
    }
}

fun ImageView.setImageSource(url: String, resize: Pair<Int, Int>?, label: String?) =
    context.getBitmapFromWeb(url, resize) { bitmap ->
        setImageBitmap(bitmap)
        // A null label leaves the view's existing content description unchanged.
        label?.let { contentDescription = it }
    }

fun RemoteViews.setImageSource(context: Context, viewResId: Int, url: String, resize: Pair<Int, Int>?, label: String?) =
    context.getBitmapFromWeb(url, resize) { bitmap ->
        setImageViewBitmap(viewResId, bitmap)
        label?.let { setContentDescription(viewResId, it) }
    }

fun ImageView.setVideoThumbnailSource(path: String, resize: Pair<Int, Int>, label: String, callback: (Bitmap) -> Unit) {
    // The retriever work runs on a new thread and every exit path releases it; a failed
    // setDataSource ends without setting the image or calling callback.
    thread {
        val bitmap = MediaMetadataRetriever().run {
            try {
                setDataSource(path)
            } catch (e: RuntimeException) {
                debugLog(e)
                release()
                return@run null
            }
            frameAtTime.also { release() }
        }
        bitmap?.zoomBitmap(resize.first, resize.second, true)?.let {
            runOnMain {
                setImageBitmap(it)
                // For label "clip" and resize 320 by 180 this sets "clip 320X180".
                contentDescription = "$label ${resize.first}X${resize.second}"
                callback(it)
            }
        }
    }
}

/**
 * Both the descriptor and the stream are closed by the nested use blocks; a null resolver or
 * descriptor yields null.
 */
@Suppress("BlockingMethodInNonBlockingContext")
fun Uri.toBitmap(): Bitmap? = SpeakApplication.appContext()
        .contentResolver
        ?.openFileDescriptor(this, "r")
        ?.use { FileInputStream(it.fileDescriptor).use { stream -> BitmapFactory.decodeStream(stream) } }

/**
 * PNG is lossless, so the quality value 100 has no effect on the output.
 */
fun Bitmap.toBytes(): ByteArray? = ByteArrayOutputStream().use {
    compress(Bitmap.CompressFormat.PNG, 100, it)
    it.toByteArray()
}

/**
 * Writes the bitmap as PNG into the app cache directory, named after the current time in
 * milliseconds, and returns that File.
 */
fun Bitmap.toFile() = File(
    SpeakApplication.appContext().cacheDir,
    "${System.currentTimeMillis()}.png"
).apply {
    FileOutputStream(this).use {
        compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}

/**
 * Width and height scale independently, so the aspect ratio is not kept: 200 by 100 into 100 by
 * 100 gives factors 0.5 and 1.0, squeezing only the width.
 */
fun Bitmap.zoomBitmap(targetWidth: Int, targetHeight: Int, recycle: Boolean): Bitmap {
    val sourceWidth = width
    val sourceHeight = height
    val matrix = Matrix()
    val scaleWidth = targetWidth.toFloat() / sourceWidth
    val scaleHeight = targetHeight.toFloat() / sourceHeight
    matrix.postScale(scaleWidth, scaleHeight)
    val scaledBitmap = Bitmap.createBitmap(this, 0, 0, sourceWidth, sourceHeight, matrix, true)
    //回收无用的bitmap
    if (scaledBitmap != this && recycle)
        recycle()
    return scaledBitmap
}

/**
 * Only a BitmapDrawable is accepted; any other Drawable fails the cast with a ClassCastException.
 */
fun Drawable.zoomDrawable(targetWidth: Int, targetHeight: Int, recycle: Boolean): Drawable =
    BitmapDrawable((this as BitmapDrawable).bitmap.zoomBitmap(targetWidth, targetHeight, recycle))
