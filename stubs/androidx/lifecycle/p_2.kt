// Shim for androidx.lifecycle.LifecycleCoroutineScope (the lifecycleScope) under its obfuscated name.
package androidx.lifecycle

typealias p_2 = LifecycleCoroutineScope
