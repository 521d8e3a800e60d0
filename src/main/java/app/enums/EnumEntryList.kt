/*
 * Exposes a fixed array of enum constants as a read-only list, and answers membership and index
 * queries in constant time by treating each constant's ordinal as its position in the array.
 */
package app.enums

import java.io.Serializable

import ll.BaseList

import pool.TagMessages

class EnumEntryList<T : Enum<T>>(@JvmField val entries: Array<T>) : BaseList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // A constant with ordinal 2 matches only if entries[2] is that same object; an array too
        // short gives null and so false.
        return entries.getOrNull(element.ordinal) === element
    }

    override operator fun get(index: Int): T {
        val length = entries.size
        if (index !in 0..<length) {
            throw IndexOutOfBoundsException(TagMessages.indexMessage(index, length, "index: ", ", size: "))
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
}
