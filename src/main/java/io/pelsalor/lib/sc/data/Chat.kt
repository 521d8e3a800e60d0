package io.pelsalor.lib.sc.data

import androidx.annotation.Keep
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import we.i

@Keep
data class Chat(
    var key: String? = null,
    @get:i("lastText")
    @set:i("lastText")
    var lastText: String? = null,
    @get:i("lastSender")
    @set:i("lastSender")
    var lastSender: String? = null,
    @get:i("lastUpdatedAt")
    @set:i("lastUpdatedAt")
    var lastUpdatedAt: Long = 0,
    @get:i("status")
    @set:i("status")
    var status: String? = null,
    @get:i("hasNewMessage")
    @set:i("hasNewMessage")
    var hasNewMessage: Boolean = false,
    @get:i("isDeleted")
    @set:i("isDeleted")
    var isDeleted: Boolean = false,
    @get:i("createdAt")
    @set:i("createdAt")
    var createdAt: Long = 0,
) {
    /**
     * lastUpdatedAt is read as epoch milliseconds and shown in the device's current zone. The
     * default 0 becomes the epoch instant, not an empty value.
     */
    val lastUpdatedDateTime: LocalDateTime
        get() = Instant.ofEpochMilli(lastUpdatedAt).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Exact, case-sensitive match. A null or any other status counts as not closed.
     */
    val isClosed: Boolean
        get() = status == "closed"
}
