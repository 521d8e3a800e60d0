/*
 * The result of get depends on kind. It unwraps a nested provider's source, builds a new
 * FunctionsMultiplexer on each call, or returns the source itself.
 */
package app.firebase.functions

class FunctionsProvider(val source: Any, val kind: Int) : vf.b_2 {
    companion object {
        @JvmStatic
        fun of(o: Any?): FunctionsProvider {
            // of rejects null and uses kind 2, whose get returns the instance unchanged.
            if (o == null) throw NullPointerException("instance cannot be null")
            return FunctionsProvider(o, 2)
        }
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> ((source as FunctionsProvider).source as sd.l_2).g
            1 -> FunctionsMultiplexer((source as FunctionsProvider).source as FunctionsFactory)
            else -> source
        }
    }
}
