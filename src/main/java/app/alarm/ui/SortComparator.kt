package app.alarm.ui

import android.widget.ToggleButton
import io.pelsalor.superalarm.data.RemoteAppBanner

/**
 * Type 0 expects RemoteAppBanner elements and any other type ToggleButtons with Int tags; other
 * elements throw ClassCastException.
 */
class SortComparator(val type: Int) : java.util.Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (type) {
            // Banners: highest priority first
            0 -> compareValues((b as RemoteAppBanner).priority, (a as RemoteAppBanner).priority)
            // Toggle buttons: ascending by their Int tag
            else -> compareValues((a as ToggleButton).tag as Int, (b as ToggleButton).tag as Int)
        }
    }
}
