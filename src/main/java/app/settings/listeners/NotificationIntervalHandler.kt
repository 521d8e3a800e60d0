/*
 * Stores the picked interval's value, converted with toInt, under
 * upcoming_alarms_notification_interval.
 */
package app.settings.listeners

import com.bumptech.glide.d
import picker.PickerHandler
import picker.PickerItem

class NotificationIntervalHandler : PickerHandler() {
    override fun saveInterval(interval: PickerItem) {
        d.d.edit()
            .putInt("upcoming_alarms_notification_interval", interval.value.toInt())
            .apply()
    }
}
