/*
 * Prepares a picked image for upload. On IO it first deletes old support images, then reads the
 * image bytes and takes only their size. It caps the longer side at 2048 px and resizes on the
 * Default dispatcher. Finally it writes the JPEG to a file on IO and hands the file, bytes and
 * final size to the chat store. The steps are sequential suspensions, so a failure at any one
 * stops the rest.
 */
package app.images

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.chat2.ChatMessageStore
import app.tasks.BackgroundTask
import app.tasks.CmdSaveByteArrayToFile
import app.tasks.CmdToImageBytes
import io.pelsalor.superalarm.manager.RingtoneLoadTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.hours

object ImageProcessor {
    /**
     * One hour in milliseconds, 3,600,000.
     */
    val cacheDurationMillis: Long = 1.hours.inWholeMilliseconds

    /**
     * Runs a BackgroundTask with CmdToImageBytes on IO and treats its result as bytes. A null
     * result becomes an IllegalArgumentException naming the uri.
     */
    suspend fun fetchImageBytes(context: Context, uri: Uri): ByteArray = withContext(Dispatchers.IO) {
        (BackgroundTask(context, uri, null,
            CmdToImageBytes) as suspend CoroutineScope.() -> Any?).invoke(this) as ByteArray?
            ?: throw IllegalArgumentException("Failed to read image data from uri: $uri")
    }

    suspend fun processImage(
        context: Context,
        chatMessageStore: ChatMessageStore,
        uri: Uri
    ) {
        withContext(Dispatchers.IO) {
            RingtoneLoadTask(context).deleteOldSupportImages()
        }

        val imageBytes = fetchImageBytes(context, uri)

        val ops = BitmapFactory.Options().apply {
            // Decoding with this flag fills only outWidth and outHeight without allocating pixels.
            // For undecodable bytes both are -1, so no scaling is chosen and the decode in
            // ImageResizeJob throws instead.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, ops)

        // Scale down so that the longer side is at most 2048 px.
        val maxDimension = max(ops.outWidth, ops.outHeight)
        val width: Int
        val height: Int

        if (maxDimension <= 2048) {
            width = ops.outWidth
            height = ops.outHeight
        } else {
            // Example: 4000x3000 gives a factor of 0.512, so the target is 2048x1536. Rounding
            // keeps the aspect ratio to within one pixel.
            val scaleFactor = 2048f / maxDimension.toFloat()
            width = (scaleFactor * ops.outWidth).roundToInt()
            height = (scaleFactor * ops.outHeight).roundToInt()
        }

        // Decoding and scaling are CPU work, hence Default rather than IO.
        val (resizeBytes, newWidth, newHeight) = withContext(Dispatchers.Default) {
            ImageResizeJob(imageBytes, width, height).resize()
        }
        // The task result is cast straight to File, so any other result throws ClassCastException.
        val uri = withContext(Dispatchers.IO) {
            (BackgroundTask(context, resizeBytes, null, CmdSaveByteArrayToFile) as suspend CoroutineScope.() -> Any?).invoke(this) as File
        }

        // The dimensions come from the resized bitmap, not the target. A 90 or 270 degree EXIF
        // rotation therefore swaps them.
        chatMessageStore.uploadImage(Uri.fromFile(uri), resizeBytes, newWidth, newHeight)
    }
}
