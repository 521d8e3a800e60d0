package provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Gets a view model from a store by key, creating it with the factory. */
class ViewModelResolver(val store: ViewModelStore, val factory: ViewModelProvider.Factory, val extras: CreationExtras) {
    fun <T : ViewModel> resolve(modelClass: KClass<T>, key: String): T =
        ViewModelProvider(store, factory, extras)[key, modelClass.java]
}
