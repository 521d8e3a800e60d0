/*
 * Sorts Comparable values ascending for order 0 and descending for any other order; elements must
 * be Comparable or the cast throws.
 */
package util.sort

import java.util.Comparator

class OrderComparator(val order: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int =
        if (order == ASC) {
            (o1 as Comparable<Any>).compareTo(o2)
        } else {
            (o2 as Comparable<Any>).compareTo(o1)
        }

    /**
     * Returns the shared instance of the opposite direction instead of wrapping this one.
     */
    override fun reversed(): Comparator<Any> =
        if (order == ASC) DESCENDING else ASCENDING

    companion object {
        private const val ASC: Int = 0
        private const val DESC: Int = 1

        @JvmField
        val ASCENDING: OrderComparator = OrderComparator(ASC)

        @JvmField
        val DESCENDING: OrderComparator = OrderComparator(DESC)
    }
}
