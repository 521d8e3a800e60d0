package app.mission.barcode

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import alarms.SelectableMissionAdapter
import app.typing.SentenceAdapter
import ui.SelectMissionAdapter

/**
 * A long press on a list row: kinds 0 (barcodes), 1 (sentences) and 2 (an alarm's missions) keep
 * the row's position on the adapter and open the list's context menu; kind 3 selects the item.
 */
class LongClickListener(private val adapter: Any, private val item: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (kind == 3) {
            (adapter as SelectableMissionAdapter).onItemSelected(item as selection.SelectableItem)
            return true
        }
        val position = (item as RecyclerView.ViewHolder).bindingAdapterPosition
        when (kind) {
            0 -> (adapter as MissionItemAdapter).count = position
            1 -> (adapter as SentenceAdapter).selectedPosition = position
            else -> (adapter as SelectMissionAdapter).position = position
        }
        return view.showContextMenu()
    }
}
