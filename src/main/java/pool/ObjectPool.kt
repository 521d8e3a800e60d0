/*
 * A fixed-capacity last-in-first-out pool. Released instances are stored in successive array
 * slots, and size marks the next free slot. Acquire takes back the most recently released
 * instance.
 */
package pool

import app.pool.Pool

open class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    constructor() : this(256)

    val elements: Array<Any?>

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            elements = arrayOfNulls(maxSize)
        }
    }

    var size: Int = 0

    /**
     * Scans only the filled slots for the same reference, so releasing an instance twice throws.
     * Otherwise, it returns false instead of storing when every slot is taken.
     */
    override fun release(instance: T): Boolean {
        var found = false
        val pooled = elements
        val count = size
        var index = 0

        while (index < count) {
            if (pooled[index] === instance) {
                found = true
                break
            }

            ++index
        }

        if (found) {
            throw IllegalStateException("Already in the pool!")
        } else {
            val current = size
            return if (current < elements.size) {
                elements[current] = instance
                this.size = current + 1
                true
            } else {
                false
            }
        }
    }

    override fun acquire(): T? {
        val count = size
        return if (count > 0) {
            val last = count - 1
            val instance = elements[last] as T
            // Clearing the popped slot keeps the array from holding a reference to an object that
            // has been handed out.
            elements[last] = null
            --size
            instance
        } else {
            null
        }
    }

    // Adds the entry only while there is room; a full pool drops it silently.
    fun releaseUnchecked(instance: PooledEntry) {
        // Unlike release, this does no duplicate check, so the same entry can occupy two slots.
        val count = size
        val pooled = elements
        if (count < pooled.size) {
            pooled[count] = instance
            this.size = count + 1
        }
    }
}
