// Shim for kotlin.Result's exceptionOrNull under an obfuscated name: a gives the failure of a boxed Result.
package kl

object h_2 {
    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
}
