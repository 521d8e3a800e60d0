/*
 * Supplies TypingFragment's ViewModelLazy fields with the activity's view-model store, creation
 * extras or factory, chosen by kind. Kinds 0–2 and 3–5 return the same objects. requireActivity
 * throws if the fragment is not attached.
 */
package app.typing

class TypingOwnerGetter(val fragment: TypingFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            3 -> return fragment.requireActivity().viewModelStore
            4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
