package app.alarm.ui

import alarms.AlarmsAdapter
import kotlin.jvm.internal.i

/**
 * A reference to an adapter method taking a row position: kind 3 onLongClickAlarm of the alarm
 * list, kind 4 notifyItemChanged.
 */
class IntFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : i(arity, receiver, owner, name, signature, flags), (Int) -> Unit {
    override fun invoke(position: Int) {
        when (kind) {
            3 -> (this.receiver as AlarmsFragmentAdapter).onLongClickAlarm(position)
            else -> (this.receiver as AlarmsAdapter).notifyItemChanged(position)
        }
    }
}
