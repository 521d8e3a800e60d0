// Stands in for: kotlin.Result's success value (Unit) as decompiled Java reads it.
package app.result

object Done {
    @JvmField
    val VALUE: Any = Unit
}
