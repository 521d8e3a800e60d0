package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm

/** The vibration screen's views, over the data binding of fragment_select_vibration. */
class FragmentSelectVibrationBinding(private val binding: VibrationBinding) {
    val root: View get() = binding.root
    val bottom get() = binding.bottom
    val volumeSwitch get() = binding.volumeSwitch
    val volumeCheck get() = binding.volumeCheck
    val volumeList get() = binding.volumeList
    val volumeSlider get() = binding.volumeSlider

    /** The alarm shown; setting it rebinds the switch, check box and slider. */
    var alarm: Alarm?
        get() = binding.mAlarm
        set(value) {
            binding.mAlarm = value
            binding.invalidateAll()
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FragmentSelectVibrationBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_vibration, parent, attach),
        )
    }
}
