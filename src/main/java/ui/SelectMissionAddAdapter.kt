package ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.fragment.SelectMissionAddFragment
import items.MissionAddItem

/**
 * The kinds of mission that can be added. Picking one opens its settings screen for a new
 * mission (KEY_MISSION null); the finished mission comes back as KEY_RESULT_MISSION.
 */
class SelectMissionAddAdapter(val fragment: SelectMissionAddFragment) :
    ListAdapter<MissionAddItem, SelectMissionAddAdapter.Holder>(Same) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Same : DiffUtil.ItemCallback<MissionAddItem>() {
        override fun areItemsTheSame(a: MissionAddItem, b: MissionAddItem) = a.task.id == b.task.id
        override fun areContentsTheSame(a: MissionAddItem, b: MissionAddItem) = a == b
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val task = item.task
        holder.text.setText(task.name)
        // A locked type (MissionTask.isCompleted false) shows the lock at the row's end.
        val lock = if (item.isAvailable) 0 else io.pelsalor.superalarm.R.drawable.ds_ic_mini_lock_closed
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(task.icon, 0, lock, 0)
        holder.text.setOnClickListener {
            fragment.findNavController().navigate(task.config, bundleOf("KEY_MISSION" to null))
        }
    }
}
