/*
 * Adapts a (View, Alarm) callback to the receiver's onClickAlarm; the receiver is cast to
 * AlarmsFragmentAdapter on every invoke, so any other receiver type throws ClassCastException.
 */
package alarms

import android.view.View

import app.alarm.ui.AlarmsFragmentAdapter

import io.pelsalor.superalarm.data.Alarm

import kotlin.jvm.internal.i

class OnClickAlarmReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : i(arity, receiver, owner, name, signature, flags), (View, Alarm) -> Unit {
    override fun invoke(p0: View, p1: Alarm) {
        (this.receiver as AlarmsFragmentAdapter).onClickAlarm(p0, p1)
    }
}
