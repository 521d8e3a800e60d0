// Shim: i2.b_2 is androidx.lifecycle's CreationExtras.
package i2

typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras
