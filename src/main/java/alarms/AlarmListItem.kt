/*
 * Pairs an optional alarm with an optional wake-up check time as one list row; equality comes from
 * the data class, while hashCode and toString also fold in the fixed view type 3.
 */
package alarms

import io.pelsalor.superalarm.data.Alarm

data class AlarmListItem(
    @JvmField val alarm: Alarm?,
    @JvmField val wakeUpCheckTime: Long?,
) {
    // The constant view type 3 takes part in hashCode and toString
    override fun hashCode(): Int {
        var result = 3.hashCode()
        result = result * 31 + (alarm?.hashCode() ?: 0)
        result = result * 31 + (wakeUpCheckTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Item(viewType=3, alarm=$alarm, wakeUpCheckTime=$wakeUpCheckTime)"
    }
}
