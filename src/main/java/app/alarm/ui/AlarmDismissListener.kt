package app.alarm.ui

import android.widget.PopupWindow
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmsFragment

/** When the add-alarm popup closes: forget it and turn the add button back into a plus. */
class AlarmDismissListener(val fragment: AlarmsFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.popupWindow = null
        fragment.binding?.fab?.setImageResource(R.drawable.avd_plus_to_x)
    }
}
