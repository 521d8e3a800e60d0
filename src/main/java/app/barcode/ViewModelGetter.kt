/*
 * Supplies the activity's view model store (kind 0), creation extras (kind 1) or provider factory
 * (other kinds); requireActivity throws if the fragment is detached.
 */
package app.barcode

class ViewModelGetter(private val owner: MissionBarcodeFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore;
            1 -> owner.requireActivity().defaultViewModelCreationExtras;
            else -> owner.requireActivity().defaultViewModelProviderFactory;
        }
    }
}
