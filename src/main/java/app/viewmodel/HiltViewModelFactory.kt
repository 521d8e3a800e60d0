/*
 * Creates view models in one of three ways, chosen by kind. Kind 0 builds a view-model component
 * and looks up a supplier by class name. It requires exactly one of a supplier or an assisted
 * factory, and a creation callback exactly when there is an assisted factory. It then ties a
 * ViewModelLifecycle to the view model's clearing. Kind 1 builds the retained ActivityComponent
 * inside a ComponentViewModel. Any other kind checks the class against a list of registered
 * initializers.
 */
package app.viewmodel

import androidx.lifecycle.b1_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.z0_2

import closeables.ViewModelCloseables

import collect.CompactMap

import di.ActivityComponent
import di.ApplicationComponent
import component.ViewModelComponent
import component.ViewModelComponentBuilder
import component.ViewModelEntryProvider

import entrypoints.EntryPointResolver

import app.extras.ClassReferenceHolder
import extras.ViewModelExtras

import app.hilt.ComponentViewModel
import hilt.RetainedComponentBuilderEntryPoint

import inject.ViewModelSupplier

import io.pelsalor.superalarm.MainActivity

import java.io.Closeable

import loader.LoaderHost

import lookup.EntryPointLookup

import savedstate.SavedStateHolder

/**
 * source's type depends on kind: a ViewModelComponentBuilder for 0, MainActivity for 1, and an
 * array of ClassReferenceHolder for any other kind.
 */
class HiltViewModelFactory(val source: Any?, val kind: Int) : b1_2 {

    /**
     * Passing only initializers selects the initializer branch through kind 2.
     */
    constructor(initializers: Array<ClassReferenceHolder>) : this(initializers, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : z0_2> b(modelClass: Class<T>, extras: ViewModelExtras): T {
        return when (kind) {
            // View models injected through the view-model component
            0 -> {
                val lifecycle = ViewModelLifecycle()
                val builder = source as ViewModelComponentBuilder
                t0_2.d(extras)
                // Slot 0 holds WeatherViewModel's class name and slot 1 its provider; the supplier
                // lookup below uses modelClass.name against these entries.
                val entries = arrayOfNulls<Any>(2)
                entries[0] = app.briefing.WeatherViewModel::class.java.name
                val applicationComponent = builder.applicationComponent
                val component = ViewModelComponent()
                component.provider = ViewModelEntryProvider(applicationComponent)
                val factories = EntryPointResolver.resolve(
                    ViewModelFactoriesEntryPoint::class.java,
                    component
                ) as ViewModelFactoriesEntryPoint as ViewModelComponent
                entries[1] = factories.provider
                val supplier = CompactMap.create(1, entries, null)[modelClass.name] as ViewModelSupplier?
                val callback = extras[CreationCallbacks.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
                EntryPointResolver.resolve(ViewModelFactoriesEntryPoint::class.java, component) as ViewModelFactoriesEntryPoint
                val assistedFactory = CompactMap.EMPTY[modelClass]
                val viewModel: z0_2
                // Two valid cases: no assisted factory with a supplier and no callback, or an
                // assisted factory with a callback and no supplier. Any other combination throws
                // before anything is created.
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (supplier == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = supplier.get() as z0_2
                } else {
                    if (supplier != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (callback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The assisted factory is passed to the caller's callback, which must return
                    // the view model.
                    viewModel = callback.invoke(assistedFactory) as z0_2
                }
                // Closing this closeable notifies the lifecycle that the view model was cleared.
                val closeable = Closeable { lifecycle.notifyCleared() }
                val registry = viewModel.a_3
                if (registry != null) {
                    // If the view model is already cleared, the closeable is closed at once
                    // instead of being kept.
                    if (registry.isCleared) {
                        ViewModelCloseables.closeOrThrow(closeable)
                    } else {
                        // The add is guarded by the registry's own lock, so it cannot race with
                        // the view model being cleared.
                        synchronized(registry.lock) {
                            registry.closeables.add(closeable)
                        }
                    }
                }
                viewModel as T
            }
            // View model that keeps the retained activity component
            1 -> {
                // The saved state comes from the creation extras and is passed into the
                // ComponentViewModel.
                val holder = SavedStateHolder(extras)
                // The application-level component comes from an entry point looked up on the
                // activity's application, and it becomes the parent of the new ActivityComponent.
                val applicationComponent = (EntryPointLookup.fromApplication(
                    source as MainActivity,
                    RetainedComponentBuilderEntryPoint::class.java
                ) as RetainedComponentBuilderEntryPoint as ApplicationComponent).self
                val component = ActivityComponent(applicationComponent)
                ComponentViewModel(component, holder) as T
            }
            // View models created from registered initializers
            else -> {
                val modelKClass = modelClass.kotlin
                // The match is the first initializer whose classRef equals modelClass's Kotlin
                // class.
                val initializers = (source as Array<ClassReferenceHolder>).copyOf()
                val match = initializers.firstOrNull { it.classRef == modelKClass }
                var viewModel: LoaderHost.StateViewModel? = null
                if (match != null) {
                    // A match creates a LoaderHost.StateViewModel, whichever initializer matched.
                    viewModel = LoaderHost.StateViewModel()
                }
                if (viewModel == null) {
                    // With no matching initializer, creation fails with IllegalArgumentException
                    // naming the class.
                    throw IllegalArgumentException(
                        "No initializer set for given class " + com.bumptech.glide.d_2.S(modelKClass)
                    )
                }
                viewModel as T
            }
        }
    }
}
