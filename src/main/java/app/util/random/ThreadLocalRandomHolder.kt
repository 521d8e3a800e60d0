/*
 * Each thread reading this ThreadLocal gets its own Random, made on first read.
 */
package app.util.random

import java.util.Random

/** One Random per thread. */
class ThreadLocalRandomHolder(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
