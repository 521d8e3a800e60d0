/*
 * Object pool whose acquire and release both hold one private lock, so threads never interleave
 * inside the pool.
 */
package app.pool

import pool.ObjectPool

internal class SynchronizedPool(size: Int) : ObjectPool<Any>(size) {
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
