/*
 * One list row: a view type and a detectable object, which may be null.
 */
package app.mission.barcode

import io.pelsalor.lib.mission.data.DetectableObject

data class DetectableObjectItem(val viewType: Int, val detectableObject: DetectableObject?) {

    override fun toString(): String = "Item(viewType=$viewType, detectableObject=$detectableObject)"
}
