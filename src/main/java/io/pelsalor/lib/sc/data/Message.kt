/*
 * Holds one chat message as stored in Firebase Realtime Database, with every field pinned to its
 * key and defaulted so deserialization can build it. A message may carry text, an image URL with
 * optional pixel size, or both. Computed properties classify the image source and sender and turn
 * the epoch-millisecond createdAt into local time.
 */
package io.pelsalor.lib.sc.data

import androidx.annotation.Keep
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import com.google.firebase.database.PropertyName

@Keep
data class Message(
    var key: String? = null,
    @get:PropertyName("text")
    @set:PropertyName("text")
    var text: String? = null,
    @get:PropertyName("imageUrl")
    @set:PropertyName("imageUrl")
    var imageUrl: String? = null,
    @get:PropertyName("imageWidth")
    @set:PropertyName("imageWidth")
    var imageWidth: Int? = null,
    @get:PropertyName("imageHeight")
    @set:PropertyName("imageHeight")
    var imageHeight: Int? = null,
    @get:PropertyName("session")
    @set:PropertyName("session")
    var session: String? = null,
    @get:PropertyName("sender")
    @set:PropertyName("sender")
    var sender: String? = null,
    @get:PropertyName("createdAt")
    @set:PropertyName("createdAt")
    var createdAt: Long = 0,
    @get:PropertyName("showReviewRequest")
    @set:PropertyName("showReviewRequest")
    var showReviewRequest: Boolean? = null,
) {
    /**
     * Null, empty or whitespace-only URLs mean no image; local and remote URLs both count.
     */
    val isImageMessage: Boolean
        get() = !imageUrl.isNullOrBlank()

    val isLocalImage: Boolean
        get() = imageUrl?.startsWith("file://") == true

    /**
     * Uses the device's current zone, so the default 0 maps to the epoch instant in local time.
     */
    val createdDateTime: LocalDateTime
        get() = Instant.ofEpochMilli(createdAt).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Any sender other than exactly "user", including null, counts as not sent by the user.
     */
    val isSentByUser: Boolean
        get() = sender == "user"
}
