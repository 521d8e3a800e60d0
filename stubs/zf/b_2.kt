// Stands in for Firebase's component Provider under an obfuscated name: get hands out the value.
package zf

fun interface b_2 {
    fun get(): Any?
}
