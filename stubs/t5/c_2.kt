// Stand-in for AsyncListDiffer's background diff: a the old list, b the new list, e the differ
// (e.b its config, e.b.c the item callback).
package t5

class c_2(@JvmField val a: List<*>, @JvmField val b: List<*>, @JvmField val e: Differ) {
    class Config(@JvmField val c: Any?)

    class Differ(@JvmField val b: Config)
}
