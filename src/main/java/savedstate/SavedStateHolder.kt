package savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** Keeps the creation extras and makes the retained component's SavedStateHandle from them on first use. */
class SavedStateHolder(private var extras: CreationExtras?) {
    val handle: SavedStateHandle by lazy { extras!!.createSavedStateHandle().also { extras = null } }
}
