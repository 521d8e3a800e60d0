package io.pelsalor.lib.sc.data

import androidx.annotation.Keep
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import we.i

@Keep
data class Message(
    var key: String? = null,
    @get:i("text")
    @set:i("text")
    var text: String? = null,
    @get:i("imageUrl")
    @set:i("imageUrl")
    var imageUrl: String? = null,
    @get:i("imageWidth")
    @set:i("imageWidth")
    var imageWidth: Int? = null,
    @get:i("imageHeight")
    @set:i("imageHeight")
    var imageHeight: Int? = null,
    @get:i("session")
    @set:i("session")
    var session: String? = null,
    @get:i("sender")
    @set:i("sender")
    var sender: String? = null,
    @get:i("createdAt")
    @set:i("createdAt")
    var createdAt: Long = 0,
    @get:i("showReviewRequest")
    @set:i("showReviewRequest")
    var showReviewRequest: Boolean? = null,
) {
    /**
     * A null, empty or whitespace-only URL means no image.
     */
    val isImageMessage: Boolean
        get() = !imageUrl.isNullOrBlank()

    val isLocalImage: Boolean
        get() = imageUrl?.startsWith("file://") == true

    /**
     * createdAt is epoch milliseconds, converted with the zone in effect at each read.
     */
    val createdDateTime: LocalDateTime
        get() = Instant.ofEpochMilli(createdAt).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Exact, case-sensitive match. A null sender is never the user.
     */
    val isSentByUser: Boolean
        get() = sender == "user"
}
