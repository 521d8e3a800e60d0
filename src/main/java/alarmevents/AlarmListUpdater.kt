/*
 * A callable whose action code picks the job: 0 saves the alarm with skip-next cleared and ignores
 * the list, 1 replaces or appends the alarm by id in the given list before passing it to m_2.a0,
 * and any other code removes the entry with that id.
 */
package alarmevents

import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore
import ll.m_2

class AlarmListUpdater(
    private val alarm: Alarm,
    private val action: Int
) : (Any?) -> Any {

    override operator fun invoke(list: Any?): Any {
        when (action) {
            0 -> {
                AlarmStore.replaceAlarm(alarm.copy(isSkipNext = false))
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = list as MutableList<Alarm>
                // Matching is by id only, so an edited alarm replaces its older copy in place
                // instead of being added twice.
                val index = list.indexOfFirst { it.id == alarm.id }
                if (index != -1) {
                    list[index] = alarm
                } else list.add(alarm)
                m_2.a0(list)
                return true
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = list as MutableList<Alarm>
                val index = list.indexOfFirst { it.id == alarm.id }
                // Returns false, leaving the list unchanged, when no alarm with that id is
                // present.
                return if (index != -1) {
                    list.removeAt(index)
                    true
                } else false
            }
        }
    }
}
