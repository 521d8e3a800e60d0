package app.alarm.ui

import io.pelsalor.superalarm.fragment.SelectRingtoneFragment

/**
 * Copies the fragment's alarm with one flag replaced by [enabled]:
 * the sixth property for tag 0, the eleventh property otherwise.
 */
class AlarmCopyProvider(private val fragment: SelectRingtoneFragment, private val enabled: Boolean, private val tag: Int) : () -> Any {
    override fun invoke(): Any = when (tag) {
        // copy keeps every property not passed, so the new alarm differs from the current one only
        // in that flag.
        0 -> fragment.alarm.let { it.copy(it.component1(), it.component2(), it.component3(), it.component4(), it.component5(), enabled) }
        else -> fragment.alarm.let { it.copy(it.component1(), it.component2(), it.component3(), it.component4(), it.component5(), it.component6(), it.component7(), it.component8(), it.component9(), it.component10(), enabled) }
    }
}
