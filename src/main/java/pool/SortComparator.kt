/*
 * A single Comparator whose compare method switches on kind to pick one of many unrelated
 * orderings. These cover positions, free pricing phases, ranks, names, timestamps, view elevation
 * and top edge, a fixed string sequence, ranges, view-holder priority and wrapped values. Each
 * branch casts both arguments to the type its ordering expects, so one comparator must only be
 * used on values of that type. A mismatch throws ClassCastException. The companion instance is
 * preset to the fixed-sequence string ordering.
 */
package pool

import android.view.View
import billing.PricingInfo
import com.google.android.gms.common.internal.k0_2
import comparison.ComparisonUtil
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.lib.sc.data.Message
import io.pelsalor.superalarm.manager.RingtoneInfo
import ordering.Orderable
import ranking.RankedItem
import recycler.Range
import recycler.ViewHolderInfo
import zip.extra.SortableValue
import sorting.SortOrder
import versioning.VersionPair
import viewsupport.ViewLayers
import viewsupport.ViewRegistry

// kind selects which of the orderings below this comparator applies.
class SortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(value1: Any?, value2: Any?): Int {
        when (kind) {
            // Ascending by position; for example, positions 3 and 5 give -2.
            0 -> return (value1 as SortKey).position - (value2 as SortKey).position
            1 -> {
                // Value2's flag is read as left and value1's as right, so this reverses a direct
                // comparison of value1's zero-price flag against value2's.
                val p0 = (value2 as PricingInfo).pricingPhases
                val left = p0.phaseList.any { it.priceMicros == 0L }
                val p1 = (value1 as PricingInfo).pricingPhases
                val right = p1.phaseList.any { it.priceMicros == 0L }
                return ComparisonUtil.compareValues(left, right)
            }
            2 -> {
                // Same ordering as kind 1.
                val p0 = (value2 as PricingInfo).pricingPhases
                val left = p0.phaseList.any { it.priceMicros == 0L }
                val p1 = (value1 as PricingInfo).pricingPhases
                val right = p1.phaseList.any { it.priceMicros == 0L }
                return ComparisonUtil.compareValues(left, right)
            }
            3 -> {
                val left = value1 as RankedItem<*>
                val right = value2 as RankedItem<*>
                return left.rank.compareTo(right.rank)
            }
            4 -> {
                // Natural ordering: value1 must be Comparable to value2.
                val left = value1 as Comparable<Any?>
                return left.compareTo(value2)
            }
            5 -> return ComparisonUtil.compareValues((value1 as RingtoneInfo).name, (value2 as RingtoneInfo).name)
            6 -> {
                // Orders by the first element only, so both arrays need at least one element.
                val left = value1 as IntArray
                val right = value2 as IntArray
                return left[0] - right[0]
            }
            7 -> {
                val left = value1 as VersionPair
                val right = value2 as VersionPair
                k0_2.i(left)
                k0_2.i(right)
                val major = left.major
                val major_ = right.major
                // Major decides first, then minor; for example, (2,9) against (3,0) gives -1 from
                // major alone.
                if (major != major_) {
                    return if (major < major_) -1 else 1
                }
                if (left.minor == right.minor) {
                    return 0
                }
                return if (left.minor < right.minor) -1 else 1
            }
            8 -> return ComparisonUtil.compareValues((value1 as Message).createdAt, (value2 as Message).createdAt)
            9 -> return ComparisonUtil.compareValues((value1 as Chat).isClosed, (value2 as Chat).isClosed)
            10 -> {
                val left = value1 as View
                val right = value2 as View
                val animators = ViewRegistry.propertyAnimators
                val zLeft = ViewLayers.getZ(left)
                val zRight = ViewLayers.getZ(right)
                // Higher z sorts first; equal or NaN values compare as equal.
                return if (zLeft > zRight) -1 else if (zLeft < zRight) 1 else 0
            }
            11 -> {
                val left = value1 as Orderable
                return left.compareWith(value2 as Orderable)
            }
            12 -> {
                val left = value1 as Long
                val right = value2 as Long
                return left.compareTo(right)
            }
            13 -> {
                val left = value1 as View
                val right = value2 as View
                // Ascending by top edge; for example, tops 40 and 10 give 30, placing the second
                // view first.
                return left.top - right.top
            }
            14 -> {
                val left = value1 as String
                val right = value2 as String
                // Orders by position in the fixed sequence. A string missing from it gets index -1
                // and sorts before every listed one. For example, indices 0 and 2 give -2.
                return SortOrder.sequence.indexOf(left) - SortOrder.sequence.indexOf(right)
            }
            15 -> {
                val left = value1 as Range
                val right = value2 as Range
                // By start, then by end on ties; for example, [2,5] against [2,7] gives -2.
                val startDelta = left.start - right.start
                if (startDelta == 0) {
                    return left.end - right.end
                } else {
                    return startDelta
                }
            }
            16 -> {
                val left = value1 as ViewHolderInfo
                val right = value2 as ViewHolderInfo
                // An entry with a recyclerView always precedes one without, whatever its other
                // fields hold.
                if ((left.recyclerView == null) != (right.recyclerView == null)) {
                    return if (left.recyclerView != null) {
                        -1
                    } else 1
                }

                // Next, immediate entries come first. Among entries with equal immediacy, higher
                // velocity comes first, then smaller distance.
                if (left.immediate == right.immediate) {
                    // The subtraction is reversed to put larger velocity first. For example, a
                    // left velocity of 3 and a right velocity of 8 give 5, so right sorts ahead.
                    var delta = right.velocity - left.velocity
                    if (delta != 0) {
                        return delta
                    }

                    delta = left.distance - right.distance
                    if (delta != 0) {
                        return delta
                    }

                    return 0
                } else {
                    return if (left.immediate) {
                        -1
                    }
                    else 1
                }

            }
            else -> {
                // Used for every kind not listed above: it unwraps each SortableValue and compares
                // the inner values.
                val w1 = value1 as SortableValue<Comparable<Any>>
                val left = w1.value as Comparable<Any>
                val w2 = value2 as SortableValue<Comparable<Any>>
                return ComparisonUtil.compareValues(left, w2.value as Comparable<Any>)
            }
        }
    }

    companion object {
        /**
         * Shared comparator for the kind-14 fixed-sequence string order.
         */
        val instance: SortComparator = SortComparator(14)
    }
}
