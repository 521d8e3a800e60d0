// Shim for kotlin.jvm.functions.Function2 under its obfuscated name.
package app.functions

typealias p_2<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>
