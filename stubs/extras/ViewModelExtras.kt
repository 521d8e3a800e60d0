// Shim: extras.ViewModelExtras is androidx.lifecycle.viewmodel.CreationExtras.
package extras

typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
