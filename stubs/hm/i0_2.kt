// Shim for kotlinx.coroutines.Deferred under its obfuscated name.
package hm

typealias i0_2 = kotlinx.coroutines.Deferred<Any?>
