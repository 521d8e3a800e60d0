/*
 * Handles a tap in an object-picking dialog by storing the chosen object's id in the config
 * fragment's mission extra and marking the given slot as selected in the adapter.
 */
package app.mission.ui

import android.content.DialogInterface
import io.pelsalor.lib.mission.data.DetectableObject
import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment

internal class ObjectSelectListener(
    private val fragment: MissionObjectConfigFragment,
    private val detectableObject: DetectableObject,
    private val slot: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.mission = fragment.mission.copy(extra = detectableObject.id)
        fragment.adapter.selectedPositionLiveData.value = slot
    }
}
