package app.alarm.ui

import android.widget.CompoundButton
import app.adapter.AlarmViewHolder
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment

class CheckedChangeListener(val type: Int, val fragment: Any, val data: Any) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                fragment as SelectRingtoneFragment
                data as RingtoneTheme
                // Only a button becoming checked acts, and setTheme is skipped when the theme
                // already equals data, so reselecting the same theme posts nothing.
                if (isChecked) {
                    fragment.getViewModel().apply {
                        if (theme.value != data) setTheme(data)
                    }
                }
            }
            else -> {
                // Any type other than 0 requires an AlarmViewHolder and an Alarm; other pairings
                // throw ClassCastException.
                fragment as AlarmViewHolder
                data as Alarm
                fragment.clock(fragment.binding.root, data, isChecked)
            }
        }
    }
}
