// Stand-in for the Realtime Database's DataSnapshot: a() exists, a the indexed node (a its node,
// getValue() the raw value), b the reference (d() its key).
package we

class a_2(@JvmField val a: Indexed, @JvmField val b: Ref) {
    fun a(): Boolean = a.a.getValue() != null

    class Node(private val value: Any?) {
        fun getValue(): Any? = value
    }

    class Indexed(@JvmField val a: Node)

    class Ref(private val key: String?) {
        fun d(): String? = key
    }
}
