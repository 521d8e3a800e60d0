package app.alarm.ui

import io.pelsalor.superalarm.fragment.SelectRingtoneFragment

// kind picks which value is read from the fragment's W() result; other kinds return the fragment itself.
class SelectRingtoneStateLambda(
    val fragment: SelectRingtoneFragment,
    val kind: Int
) : Function0<Any?> {
    /**
     * Kinds 0 to 2 read from W(). Any other kind returns the fragment itself instead.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.W().f()
            1 -> fragment.W().d()
            2 -> fragment.W().c()
            else -> fragment
        }
    }
}
