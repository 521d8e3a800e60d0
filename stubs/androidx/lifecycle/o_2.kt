// Shim for androidx.lifecycle.Lifecycle.State under its obfuscated name.
package androidx.lifecycle

typealias o_2 = Lifecycle.State
