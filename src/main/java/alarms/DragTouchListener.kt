package alarms

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ui.SelectMissionAdapter

/** Kind 0: pressing a mission row's drag handle starts reordering that row on the mission screen. */
class DragTouchListener(
    private val kind: Int,
    private val adapter: MissionAdapter,
    private val holder: MissionViewHolder,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 0 || event.actionMasked != MotionEvent.ACTION_DOWN) return false
        (adapter as SelectMissionAdapter).fragment.itemTouchHelper?.startDrag(holder)
        return true
    }
}
