/*
 * Returns a copy of the owner's newAlarm with isSnoozeOn (kind 0) or isWakeUpCheckOn (any other
 * kind) set to flag; the owner must be the matching fragment subclass, or the cast throws.
 */
package app.alarm.ui

import app.functions.NullaryFunction
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.SelectSnoozeFragment
import io.pelsalor.superalarm.fragment.SelectWakeUpCheckFragment

/** Copies the edited alarm with one flag replaced by [flag]. */
class AlarmCopyLambda(val owner: AlarmEditFragment, val flag: Boolean, val kind: Int) :
    NullaryFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (owner as SelectSnoozeFragment).newAlarm.copy(isSnoozeOn = flag)
            else -> (owner as SelectWakeUpCheckFragment).newAlarm.copy(isWakeUpCheckOn = flag)
        }
    }
}
