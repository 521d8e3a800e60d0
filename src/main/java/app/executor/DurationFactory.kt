package app.executor

import io.pelsalor.lib.mission.data.MissionTask
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * App-wide defaults set at start: the default vibration (name and pattern data, from the third
 * entry of R.array.vibrations) and the mission types; plus durations from a count and a unit.
 */
object DurationFactory {
    /** Name of the default vibration. */
    @JvmStatic
    var defaultName: String = ""

    /** Pattern data of the default vibration. */
    @JvmStatic
    var defaultData: String = ""

    /** The mission types, set by the mission initializer. */
    @JvmStatic
    var tasks: List<MissionTask> = emptyList()

    @JvmStatic
    val missionTasks: List<MissionTask> get() = tasks

    @JvmStatic
    fun of(count: Int, unit: DurationUnit): Duration = count.toDuration(unit)

    @JvmStatic
    fun toDuration(count: Int, unit: DurationUnit): Duration = count.toDuration(unit)
}
