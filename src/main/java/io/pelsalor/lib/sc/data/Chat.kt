/*
 * Holds the summary of one chat as stored in Firebase Realtime Database. Each field is pinned to
 * its database key on both getter and setter, and the defaults give the no-argument constructor
 * that deserialization needs. Two computed properties read the stored epoch-millisecond timestamp
 * and the status string.
 */
package io.pelsalor.lib.sc.data

import androidx.annotation.Keep
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import com.google.firebase.database.PropertyName

/**
 * Pinning the key keeps isDeleted stored as "isDeleted" rather than the bean-style "deleted".
 */
@Keep
data class Chat(
    var key: String? = null,
    @get:PropertyName("lastText")
    @set:PropertyName("lastText")
    var lastText: String? = null,
    @get:PropertyName("lastSender")
    @set:PropertyName("lastSender")
    var lastSender: String? = null,
    @get:PropertyName("lastUpdatedAt")
    @set:PropertyName("lastUpdatedAt")
    var lastUpdatedAt: Long = 0,
    @get:PropertyName("status")
    @set:PropertyName("status")
    var status: String? = null,
    @get:PropertyName("hasNewMessage")
    @set:PropertyName("hasNewMessage")
    var hasNewMessage: Boolean = false,
    @get:PropertyName("isDeleted")
    @set:PropertyName("isDeleted")
    var isDeleted: Boolean = false,
    @get:PropertyName("createdAt")
    @set:PropertyName("createdAt")
    var createdAt: Long = 0,
) {
    /**
     * Converts through the device's current zone, so the same stored millis can show different
     * local times; the default 0 gives the epoch instant.
     */
    val lastUpdatedDateTime: LocalDateTime
        get() = Instant.ofEpochMilli(lastUpdatedAt).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Exact, case-sensitive match; a null status counts as not closed.
     */
    val isClosed: Boolean
        get() = status == "closed"
}
