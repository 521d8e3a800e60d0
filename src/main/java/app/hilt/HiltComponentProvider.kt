/*
 * Builds and caches Hilt components for MainActivity. Kind 0 creates an AppComponent from an
 * ActivityEntryPoint, which it resolves through a nested kind-1 provider. Kind 1 gets a
 * ComponentViewModel from the activity's view-model store and returns that view model's
 * componentManager, so this component lasts as long as the view model. Both paths use
 * double-checked locking on one lock: once cachedValue is set, later calls return it without
 * locking.
 */
package app.hilt

import android.app.Application

import di.ActivityComponent
import di.AppComponent

import componentmanager.ActivityCallback
import componentmanager.GeneratedComponent

import entrypoints.EntryPointResolver

import io.pelsalor.superalarm.MainActivity

import provider.ViewModelResolver

import app.viewmodel.HiltViewModelFactory

/**
 * Lazily supplies the activity's component (kind 0) or the retained component
 * kept in a view model of the activity (any other kind).
 */
class HiltComponentProvider(private val activity: MainActivity, private val kind: Int) : ActivityCallback {
    @Volatile
    private var cachedValue: GeneratedComponent? = null
    private val lock = Any()
    /**
     * Kind 1 delegates to the activity itself. Any other kind wraps a new kind-1 provider, and the
     * kind-0 path reaches the retained component through it.
     */
    private val delegate: ActivityCallback = if (kind == 1) activity else HiltComponentProvider(activity, 1)

    /**
     * Called only from the kind-0 branch, where delegate is a HiltComponentProvider. The
     * application must implement ActivityCallback; otherwise this throws.
     */
    fun createComponent(): AppComponent {
        return if (activity.application is ActivityCallback) {
            val entryPoint = EntryPointResolver.resolve(
                ActivityEntryPoint::class.java,
                (delegate as HiltComponentProvider)
            ) as ActivityEntryPoint as ActivityComponent
            AppComponent(
                entryPoint.applicationComponent,
                entryPoint.self
            )
        } else {
            // The hint depends on the application class: a plain Application suggests a missing
            // android:name in the manifest, and any other class is named in the message.
            throw IllegalStateException(
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. ${
                            if (Application::class.java == activity.application.javaClass) ("Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?")
                            else ("Found: ${activity.application.javaClass}")
                        }"
                    )
        }
    }

    override fun generatedComponent(): Any? = when (kind) {
        0 -> {
            // The second check inside the lock stops two threads that both saw null from creating
            // two components.
            if (cachedValue == null) {
                synchronized(lock) {
                    if (cachedValue == null) {
                        cachedValue = createComponent()
                    }
                }
            }
            cachedValue as AppComponent?
        }
        else -> {
            if (cachedValue == null) {
                synchronized(lock) {
                    if (cachedValue == null) {
                        // For kind 1, delegate is the activity, so this factory's kind-1 branch
                        // creates the ComponentViewModel.
                        val factory = HiltViewModelFactory(delegate as MainActivity, 1)
                        val store = activity.viewModelStore
                        val creationExtras = activity.defaultViewModelCreationExtras
                        val resolver = ViewModelResolver(store, factory, creationExtras)
                        val modelClass = ComponentViewModel::class
                        // A null name stops creation with IllegalArgumentException before the
                        // store is touched.
                        val name = com.bumptech.glide.d_2.S(modelClass)
                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                        // The key is ViewModelProvider's default-key prefix plus the class name,
                        // so repeated lookups for this class use one key.
                        cachedValue = (resolver.resolve(
                            modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name
                        ) as ComponentViewModel).componentManager
                    }
                }
            }
            cachedValue as ActivityComponent?
        }
    }
}
