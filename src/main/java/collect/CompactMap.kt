package collect

/** A small read-only map built from alternating keys and values. */
class CompactMap private constructor(private val map: Map<Any?, Any?>) {
    operator fun get(key: Any?): Any? = map[key]

    companion object {
        @JvmField
        val EMPTY = CompactMap(emptyMap())

        /** Takes [size] pairs from [entries] (key, value, key, value, ...); [builder] is unused. */
        @JvmStatic
        fun create(size: Int, entries: Array<Any?>, builder: Any?): CompactMap =
            CompactMap((0 until size).associate { entries[2 * it] to entries[2 * it + 1] })
    }
}
