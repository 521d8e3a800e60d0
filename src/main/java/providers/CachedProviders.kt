/*
 * Caches the first instance made by a wrapped provider and returns it on every later call. of()
 * returns an existing wrapper unchanged, so wrapping twice adds no extra layer.
 */
package providers

/** Wraps a provider so its instance is made once and reused (double-checked). */
class CachedProviders private constructor(private var delegate: gi.c_2?) : InstanceProvider {
    @Volatile
    private var instance: Any? = null

    override fun get(): Any {
        instance?.let { return it }
        synchronized(this) {
            // Checked again under the lock, since another thread may have filled it first. The
            // delegate is then dropped because it is no longer needed.
            if (instance == null) {
                instance = delegate!!.get()
                delegate = null
            }
            return instance!!
        }
    }

    companion object {
        @JvmStatic
        fun of(provider: gi.c_2): InstanceProvider = provider as? CachedProviders ?: CachedProviders(provider)
    }
}
