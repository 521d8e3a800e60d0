// Stands in for androidx.fragment.app.createViewModelLazy (store, extras and factory producers).
package a5

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The producers are typed Any? in this stub and cast only when the lazy value is first read, so a
 * wrong type fails then with ClassCastException. The androidx function takes typed producers
 * instead.
 */
fun <VM : ViewModel> Fragment.i(
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any?,
    extrasProducer: () -> Any?,
    factoryProducer: (() -> Any?)?,
): Lazy<VM> = ViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    { (factoryProducer ?: { defaultViewModelProviderFactory })() as ViewModelProvider.Factory },
    { extrasProducer() as CreationExtras },
)
