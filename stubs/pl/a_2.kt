// Shim for kotlin.coroutines.intrinsics' suspension marker under an obfuscated name.
package pl

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
