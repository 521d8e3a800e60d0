/*
 * Lets the user reorder the selected missions by dragging rows up or down, with swiping turned
 * off. Each accepted move swaps two positions in a copy of fragment.missionsData and writes the
 * copy back, the same holder AlarmActionClickListener id 2 fills. Long-press dragging is off, so a
 * drag starts only through an explicit ItemTouchHelper.startDrag call.
 */
package app.alarm.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import java.util.Collections

class MissionReorderCallback(val fragment: SelectMissionFragment) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
            // The last item of the list cannot be moved
            val lastIndex = fragment.adapter.currentList.size - 1
            // With four rows lastIndex is 3, so rows 0 to 2 can swap among themselves, while any
            // move from or onto row 3 returns false.
            if (fromPosition < lastIndex && toPosition < lastIndex) {
                val missionsData = fragment.missionsData
                val missions = missionsData.value
                if (missions != null) {
                    // A copy is swapped and reassigned instead of changing the stored list in
                    // place, so the holder receives a new list object.
                    val currentMissions = missions.toMutableList()
                    Collections.swap(currentMissions, fromPosition, toPosition)
                    missionsData.value = currentMissions  // Update the live data
                }
                return true
            }
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }
}
