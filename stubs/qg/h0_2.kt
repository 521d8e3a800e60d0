// Stand-in for a Firebase Sessions data holder whose store takes update requests.
package qg

class h0_2(val d: Store) {
    fun interface Store {
        fun t(update: Any?)
    }
}
