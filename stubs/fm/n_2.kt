// Stands in for kotlin.text.equals(String?, String?, ignoreCase).
package fm

object n_2 {
    @JvmStatic
    fun Q(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
