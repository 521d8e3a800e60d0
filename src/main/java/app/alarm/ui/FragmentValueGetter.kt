/*
 * Returns a value from the QuickAlarmSheet's host activity, calling f for id 0, d for id 1 and c
 * for any other id, and requireActivity throws if the sheet is not attached.
 */
package app.alarm.ui

import kotlin.jvm.internal.Lambda

class FragmentValueGetter(sheet: QuickAlarmSheet, id: Int) : Lambda<Any>(0), Function0<Any> {
    val fragment = sheet
    val id = id

    override fun invoke() : Any {
        when (id) {
            0 -> {
                return fragment.requireActivity().f()
            }
            1 -> {
                return fragment.requireActivity().d()
            }
            else -> {
                return fragment.requireActivity().c()
            }
        }
    }
}
