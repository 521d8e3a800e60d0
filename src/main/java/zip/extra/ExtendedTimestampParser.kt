/*
 * Parses the ZIP extended timestamp extra field (header 0x5455) into the three caller-owned time
 * references, in milliseconds. Other header ids are ignored without reading from the source. A
 * flags byte selects which 4-byte little-endian Unix seconds follow, in modify, access, create
 * order. Too short a field throws IOException.
 */
package zip.extra

import buffer.BufferedSource

import java.io.IOException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

public class ExtendedTimestampParser(
    @JvmField val source: BufferedSource,
    @JvmField val modifyTime: Ref.ObjectRef<Long?>,
    @JvmField val accessTime: Ref.ObjectRef<Long?>,
    @JvmField val createTime: Ref.ObjectRef<Long?>,
): Lambda<Unit>(2), (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        // 0x5455: extended timestamp extra field
        if (headerId == 0x5455) {
            if (dataSize < 1) {
                throw IOException("bad zip: extended timestamp extra too short")
            }

            // Bits 0, 1 and 2 mark modify, access and create times.
            val flags = source.readByte().toInt()
            val modifyTimeExists = (flags and 1) == 1
            val accessTimeExists = (flags and 2) == 2
            val createTimeExists = (flags and 4) == 4

            // The required size is the flag byte plus 4 bytes per time present. For example, flags
            // 0b011 need 1 + 4 + 4 = 9 bytes.
            var relSize = 1L
            if (modifyTimeExists) {
                relSize += 4
            }
            if (accessTimeExists) {
                relSize += 4
            }
            if (createTimeExists) {
                relSize += 4
            }

            if (dataSize < relSize) {
                throw IOException("bad zip: extended timestamp extra too short")
            }

            if (modifyTimeExists) {
                // Converting to Long before multiplying by 1000 avoids Int overflow. The read is
                // signed, so times before 1970 come out negative.
                val timestamp = source.readIntLe().toLong() * 1000
                modifyTime.element = timestamp
            }
            if (accessTimeExists) {
                val timestamp = source.readIntLe().toLong() * 1000
                accessTime.element = timestamp
            }
            if (createTimeExists) {
                val timestamp = source.readIntLe().toLong() * 1000
                createTime.element = timestamp
            }
        }
    }
}
