/*
 * Resolves source on each call. Kinds 0, 2 and 4 return its f(). Every other kind returns d() when
 * the value is an androidx.lifecycle.j_2 and d() is non-null, and falls back to x2.a_2.b
 * otherwise, so paired kinds behave identically.
 */
package app.alarm.ui

import app.functions.NullaryFunction

/** Supplies the view-model store or the default creation extras of a lazily resolved owner. */
class LazyLookupLambda(
    val source: kl.d_2,
    val kind: Int,
) : kotlin.jvm.internal.k_2(0), NullaryFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source.getValue() as androidx.lifecycle.f1_2).f()
            1 -> (source.getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.d() ?: x2.a_2.b
            2 -> (source.getValue() as androidx.lifecycle.f1_2).f()
            3 -> (source.getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.d() ?: x2.a_2.b
            4 -> (source.getValue() as androidx.lifecycle.f1_2).f()
            else -> (source.getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.d() ?: x2.a_2.b
        }
    }
}
