/*
 * Handles two kinds of click, set by the public constructor used: kind 0 picks a detectable object
 * for a mission, and kind 1 selects an option in an OptionAdapter. The private constructor stores
 * the adapter and item untyped, and onClick casts them back according to kind. In kind 0 the bear
 * object first shows a confirmation dialog, whose positive button hands the same fragment, object
 * and position to ObjectSelectListener. Any other object updates the mission at once.
 */
package app.mission.barcode

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.mission.ui.DismissClickListener
import app.mission.ui.ObjectConfigHelper
import app.mission.ui.ObjectSelectListener
import io.pelsalor.lib.mission.data.DetectableObject
import io.pelsalor.superalarm.R
import ti.OptionAdapter
import ti.OptionItem

class DetectableObjectClickListener private constructor(
    val kind: Int,
    val data: ListAdapter<*, *>,
    val detectableObject: Any,
    val value: Int
) : View.OnClickListener {

    /**
     * Kind 0. onClick casts the adapter to ObjectConfigHelper, so the adapter must also implement
     * it.
     */
    constructor(
        adapter: MissionObjectAdapter,
        detectableObject: DetectableObject,
        position: Int
    ) : this(0, adapter, detectableObject, position)

    /**
     * Kind 1. Here the position comes before the item, the reverse of the kind 0 constructor.
     */
    constructor(
        adapter: OptionAdapter,
        position: Int,
        detectableObject: OptionItem
    ) : this(1, adapter, detectableObject, position)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = (data as ObjectConfigHelper).fragment
                val detectableObject = detectableObject as DetectableObject
                if (detectableObject.id == "BEAR") {
                    // Ask for confirmation before selecting the bear object
                    MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setView(R.layout.dialog_mission_object_bear_warning)
                        setNegativeButton(android.R.string.cancel, DismissClickListener())
                        setPositiveButton(
                            R.string.mission_object_bear_warning_confirm,
                            ObjectSelectListener(fragment, detectableObject, value)
                        )
                        show()
                    }
                } else {
                    // The object's id becomes the mission's extra. The clicked position is then
                    // posted as the selected position of the fragment's adapter.
                    fragment.updateMission(fragment.mission.copy(extra = detectableObject.id))
                    fragment.adapter.selectedPositionLiveData.value = value
                }
            }
            else -> {
                val adapter = data as OptionAdapter
                val detectableObject = detectableObject as OptionItem
                // The selected position is stored before onOptionSelected receives the item.
                adapter.setSelectedPosition(value)
                adapter.onOptionSelected(detectableObject)
            }
        }
    }
}
