package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment

// kind picks which value is read from the fragment's W() result.
class AlreadyAwakeStateLambda(
    val fragment: AlreadyAwakeVerificationFragment,
    val kind: Int
) : Function0<Any?> {
    /**
     * Any kind other than 0 or 1 reads c().
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.W().f()
            1 -> fragment.W().d()
            else -> fragment.W().c()
        }
    }
}
