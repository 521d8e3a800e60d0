// Stands in for: androidx.lifecycle.LifecycleOwner under an app alias.
package views

typealias AdBinding = androidx.lifecycle.LifecycleOwner
