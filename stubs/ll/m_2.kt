// Shim for kotlin.collections' in-place sort under an obfuscated name.
package ll

object m_2 {
    @JvmStatic
    fun <T : Comparable<T>> a0(list: MutableList<T>) = list.sort()
}
