/*
 * Produces random request codes from 0x10000 through 0x7FFFFFFF, so every code is positive and
 * above the 16-bit range.
 */
package app.activityresult

import kotlin.jvm.internal.Lambda
import kotlin.random.Random

object RequestCodeProvider : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int {
        return 0x10000 + Random.Default.nextInt(0x7FFF0000)
    }
}
