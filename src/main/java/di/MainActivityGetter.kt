/*
 * Returns a MainActivity value by kind: 0 gives c(), 1 gives f(), and any other kind gives d().
 */
package di

import io.pelsalor.superalarm.MainActivity

class MainActivityGetter(val activity: MainActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind) {
            0 -> return activity.c()
            1 -> return activity.f()
            else -> return activity.d()
        }
    }
}
