package qj

import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment

/** The screen's own view-model scope: 0 store, 1 factory, 2 creation extras. */
class ViewModelProducer(private val fragment: PowerOffGuardFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.viewModelStore
        1 -> fragment.defaultViewModelProviderFactory
        else -> fragment.defaultViewModelCreationExtras
    }
}
