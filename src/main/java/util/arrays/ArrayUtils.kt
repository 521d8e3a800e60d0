/*
 * Shared zero-length arrays, and binary searches over the first size elements of an ascending
 * IntArray or LongArray. A search returns a matching index, or the bitwise complement of the
 * insertion point, which is negative.
 */
package util.arrays

object ArrayUtils {
    val EMPTY_LONGS = LongArray(0)  // 아무 data 가 없는 배열을 만들 때 사용된다. (객체 생성 방지)
    val EMPTY_INTS = IntArray(0)

    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    fun binarySearchInts(ints: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr keeps the midpoint right even when lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midValue = ints[mid]

            if (midValue < value) {
                lo = mid + 1
            } else if (midValue > value) {
                hi = mid - 1
            } else {
                return mid  // value found
            }
        }
        // For [1, 3, 5] with size 3 and value 4, lo stops at 2 and -3 is returned; size 0 gives
        // -1.
        return lo.inv() // value not present
    }

    fun binarySearchLongs(longs: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midValue = longs[mid]
            if (midValue < value) lo = mid + 1
            else if (midValue > value) hi = mid - 1
            else return mid
        }
        return lo.inv() // value not present
    }
}
