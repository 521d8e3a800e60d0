/*
 * Returns one of three AlarmActivity values by kind: 0 and 3 give c(), 1 and 4 give f(), and 2 or
 * any other kind gives d().
 */
package di

import io.pelsalor.superalarm.AlarmActivity

class AlarmActivityGetter(val activity: AlarmActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind) {
            0 -> return activity.c()
            1 -> return activity.f()
            2 -> return activity.d()
            3 -> return activity.c()
            4 -> return activity.f()
            else -> return activity.d()
        }
    }
}
