package relativetime

import android.icu.text.RelativeDateTimeFormatter

/** Holds the relative-time formatter ("5 minutes ago") of a list; [kind] names the owner. */
class RelativeFormatterHolder(@JvmField val kind: Int) {
    val formatter: Any by lazy { RelativeDateTimeFormatter.getInstance() }
}
