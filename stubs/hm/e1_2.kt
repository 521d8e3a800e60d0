// Shim for kotlinx.coroutines.Job under its obfuscated name.
package hm

typealias e1_2 = kotlinx.coroutines.Job
