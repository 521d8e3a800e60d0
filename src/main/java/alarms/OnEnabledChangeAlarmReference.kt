/*
 * Adapts a (View, Alarm, Boolean) callback to the receiver's onEnabledChangeAlarm, passing the new
 * enabled state through; a receiver that isn't an AlarmsFragmentAdapter throws ClassCastException
 * on invoke.
 */
package alarms

import android.view.View

import app.alarm.ui.AlarmsFragmentAdapter

import io.pelsalor.superalarm.data.Alarm

import kotlin.jvm.internal.i

class OnEnabledChangeAlarmReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : i(arity, receiver, owner, name, signature, flags), (View, Alarm, Boolean) -> Unit {
    override fun invoke(p0: View, p1: Alarm, p2: Boolean) {
        (this.receiver as AlarmsFragmentAdapter).onEnabledChangeAlarm(p0, p1, p2)
    }
}
