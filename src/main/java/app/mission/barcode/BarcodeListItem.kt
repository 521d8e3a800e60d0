/*
 * Holds one list row, a view type plus an optional barcode, with equals, hashCode and toString all
 * built from those same two fields, so list diffing compares rows by value.
 */
package app.mission.barcode

import io.pelsalor.lib.mission.data.Barcode

class BarcodeListItem(val viewType: Int, val barcode: Barcode?) {

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> {
        true
      }

      other !is BarcodeListItem -> {
        false
      }

      else -> {
        viewType == other.viewType && barcode == other.barcode
      }
    }
  }

  override fun hashCode(): Int {
    var result = viewType.hashCode()
    result = 31 * result + (barcode?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Item(viewType=$viewType, barcode=$barcode)"
  }
}
