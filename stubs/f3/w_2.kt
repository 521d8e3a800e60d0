// Shim for media3's Util.SDK_INT under an obfuscated name.
package f3

object w_2 {
    @JvmField
    val a: Int = android.os.Build.VERSION.SDK_INT
}
