// Shim for kotlinx.coroutines.CoroutineScope under its obfuscated name.
package hm

typealias c0_2 = kotlinx.coroutines.CoroutineScope
