/*
 * Feeds selection changes and barcode list updates from the config screen back into
 * MissionBarcodeConfigFragment, with kind choosing which input it expects.
 */
package app.barcode

import app.mission.barcode.BarcodeListItem
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment

class BarcodeSelectionHandler(private val fragment: MissionBarcodeConfigFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(selection: Any?): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val selectedIds = selection as Set<String>
            // Selected ids are stored comma-joined in mission.extra, so {a, b} becomes "a,b", the
            // same form MissionUiUpdater splits on commas.
            fragment.updateMission(fragment.mission.copy(extra = selectedIds.joinToString(",")))
            fragment.barcodeConfigBinding!!.secondaryButton.setEnabled(!selectedIds.isEmpty())
            fragment.requireActivity().invalidateOptionsMenu()
            Unit
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val barcodes = selection as List<Barcode>
            fragment.apply {
                // Drop selected ids whose barcode no longer exists.
                val retainedIds = selectedIds.value?.filter { id -> barcodes.any { it.id == id } }?.toSet() ?: emptySet()
                // A null selection counts as empty and is replaced by an empty set. An unchanged
                // selection is not set again.
                if (selectedIds.value != retainedIds) {
                    selectedIds.k(retainedIds)
                }

                // The list holds one BarcodeListItem(1, null), one kind-2 item per barcode and a
                // closing kind-3 item, so two barcodes give four items.
                val combinedList = mutableListOf(BarcodeListItem(1, null))
                combinedList.addAll(barcodes.map { BarcodeListItem(2, it) })
                combinedList.add(BarcodeListItem(3, null))

                itemsLiveData.l(combinedList)
                barcodeConfigBinding?.isEmpty = barcodes.isEmpty()
            }
            Unit
        }
    }
}
