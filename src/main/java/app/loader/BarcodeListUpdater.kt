/*
 * Applies one edit to a barcode list as a function from the current list to a new list, matching
 * entries by id only. Neither branch changes the list passed in. A null result means a removal
 * found no matching id.
 */
package app.loader

import io.pelsalor.lib.mission.data.Barcode
import ll.m_2

// Kind 0 inserts or replaces the barcode by id, any other kind removes it
class BarcodeListUpdater(
    val kind: Int,
    val barcode: Barcode
) : (List<Barcode>) -> List<Barcode>? {
    override fun invoke(currentList: List<Barcode>): List<Barcode>? {
        when (kind) {
            0 -> {
                val updatedList = ArrayList(currentList)
                var foundIndex: Int = -1

                // Only the first entry with a matching id is replaced. Later duplicates with the
                // same id stay as they are.
                for (i in updatedList.indices) {
                    if (updatedList[i].id == barcode.id) {
                        foundIndex = i
                        break
                    }
                }

                if (foundIndex != -1) {
                    updatedList[foundIndex] = barcode
                } else {
                    // With no match the barcode is appended, so a list of 3 becomes 4 entries
                    // long.
                    updatedList.add(barcode)
                }
                m_2.a0(updatedList)
                return updatedList
            }
            else -> {
                var foundIndex: Int = -1

                for (i in currentList.indices) {
                    if (currentList[i].id == barcode.id) {
                        foundIndex = i
                        break
                    }
                }

                // A missing id returns null rather than an unchanged copy.
                if (foundIndex == -1) {
                    return null
                }
                // The copy is made only once a match is known.
                val updatedList = ArrayList(currentList)
                updatedList.removeAt(foundIndex)
                return updatedList
            }
        }
    }
}
