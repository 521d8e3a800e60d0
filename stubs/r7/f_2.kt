// Stand-in for a Play services task failure listener under its obfuscated name: x() is onFailure.
package r7

interface f_2 {
    fun x(exception: Exception)
}
