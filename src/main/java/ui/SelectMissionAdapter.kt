package ui

import adapter.AdapterConfig
import alarms.MissionAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.SelectMissionCallback
import io.pelsalor.superalarm.fragment.SelectMissionFragment

/**
 * The alarm's missions on the mission screen, followed by the add row. The rows follow the
 * screen's mission list; position is the row last long-pressed, for the context menu.
 */
class SelectMissionAdapter(val fragment: SelectMissionFragment) : MissionAdapter(AdapterConfig(layoutSpec)) {
    var position = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        fragment.missions.observe(fragment.viewLifecycleOwner) { SelectMissionCallback(fragment, 1)(it) }
    }
}
