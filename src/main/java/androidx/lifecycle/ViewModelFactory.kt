/*
 * Builds view models reflectively through their no-argument constructor. The extras and KClass
 * overloads both route to the Class-based create, so extras are ignored.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * [ViewModelProvider.Factory] that can instantiate [ViewModel] without
 * dependencies with no-arg constructor.
 */
open class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            // A missing no-argument constructor, an abstract class or an inaccessible constructor
            // is rethrown as RuntimeException with the original cause attached.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    /**
     * instance is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Shared instance of this factory.
         */
        @Suppress("unused")
        @JvmStatic
        lateinit var instance: ViewModelFactory

    }
}
