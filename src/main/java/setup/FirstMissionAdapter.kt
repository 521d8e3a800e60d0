/*
 * Shows mission items as rows with a tinted icon, a name and badges, and marks the chosen one.
 * Calling n stores the chosen task id and rebinds every row, so the row whose task id matches
 * shows checked. Rows are matched across list updates by task id. A click on a row goes to an
 * AlarmActionClickListener of kind 15 built with a FirstMissionHolder around the fragment.
 */
package setup

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.AlarmActionClickListener
import app.onboarding.FirstMissionHolder
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment
import items.MissionItem

/** The missions offered for the first alarm, with the picked one checked. */
internal class FirstMissionAdapter(val fragment: FirstMissionSettingFragment) :
    ListAdapter<MissionItem, FirstMissionAdapter.Holder>(Diff) {

    /**
     * Null until n is first called, so no row matches it and no row shows checked.
     */
    private var selectedId: String? = null

    /** Checks the mission with this id. */
    fun n(missionTaskId: String) {
        selectedId = missionTaskId
        // Rebinds every row because the previously checked row's position is not kept, so both the
        // old and the new row must be redrawn.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.inc_item_first_mission_task, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val task = item.task
        val context = holder.itemView.context
        holder.icon?.setImageResource(task.icon)
        holder.icon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, task.color))
        holder.name?.setText(task.name)
        // The name's checked state and the check icon follow the same test, so they always agree
        // for a row.
        holder.name?.isChecked = task.id == selectedId
        holder.check?.visibility = if (task.id == selectedId) View.VISIBLE else View.INVISIBLE
        // A mission that is not available shows the lock badge; an available one drops the badge
        // from the layout with GONE.
        holder.locked?.visibility = if (item.isAvailable) View.GONE else View.VISIBLE
        holder.ai?.visibility = if (task.isAI) View.VISIBLE else View.GONE
        // A new listener is set on every bind, so it always carries the task of the row's current
        // item.
        holder.itemView.setOnClickListener(AlarmActionClickListener(15, FirstMissionHolder(fragment), task))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up as nullable, so a layout without one of these ids skips that
         * update instead of failing.
         */
        val icon: ImageView? = view.findViewById(R.id.icon)
        val name: CheckedTextView? = view.findViewById(R.id.name)
        val check: View? = view.findViewById(R.id.check_icon)
        val locked: View? = view.findViewById(R.id.badge_locked)
        val ai: View? = view.findViewById(R.id.badge_ai)
    }

    private object Diff : DiffUtil.ItemCallback<MissionItem>() {
        /**
         * Same task id means the same row, so an item whose availability changes is rebound in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(old: MissionItem, new: MissionItem) = old.task.id == new.task.id
        override fun areContentsTheSame(old: MissionItem, new: MissionItem) = old == new
    }
}
