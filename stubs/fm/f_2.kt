// Shim for kotlin.text string helpers under an obfuscated name: h0 lastIndexOf, q0 substringAfterLast('.').
package fm

object f_2 {
    /** lastIndexOf(char); startIndex and the flags are compiled default-argument leftovers. */
    @JvmStatic
    fun h0(text: CharSequence, char: Char, startIndex: Int, flags: Int): Int = text.lastIndexOf(char)

    /** The part after the last '.', or missing when there is none. */
    @JvmStatic
    fun q0(text: String, missing: String): String = text.substringAfterLast('.', missing)
}
