/*
 * Key of a date, nullable sender and minute slot. Equality compares all three.
 */
package app.images

import java.time.LocalDate

data class MessageGroup(
    val date: LocalDate,
    val sender: String?,
    val minuteSlot: Int
)
