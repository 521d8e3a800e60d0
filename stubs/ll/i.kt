// Shim for kotlin.collections' listOf(vararg) under an obfuscated name: W lists an array's items.
package ll

object i {
    @JvmStatic
    fun <T> W(items: Array<out T>): List<T> = items.asList()
}
