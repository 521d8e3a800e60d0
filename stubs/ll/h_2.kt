// Shim for kotlin.collections functions under an obfuscated name: A0 toMutableList, o0 plus,
// s0 sorted.
package ll

object h_2 {
    @JvmStatic
    fun A0(iterable: Iterable<*>): MutableList<Any?> = iterable.toMutableList()

    @JvmStatic
    fun <T> o0(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun <T : Comparable<T>> s0(iterable: Iterable<T>): List<T> = iterable.sorted()
}
