package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

object CreationCallbacks {
    /** Extras key of the callback that builds an assisted view model from its factory. */
    @JvmField
    val CREATION_CALLBACK_KEY = object : CreationExtras.Key<(Any?) -> Any?> {}
}
