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
    val bottom: View get() = binding.list
    val volumeSwitch get() = binding.enableSwitch
    val volumeCheck get() = binding.gradualCheck
    val volumeList get() = binding.list
    val volumeSlider get() = binding.strengthSlider

    /** The alarm shown; setting it shows its vibration flag on the switch and check box, its strength on the slider. */
    var alarm: Alarm? = null
        set(value) {
            field = value
            if (value != null) {
                volumeSwitch.isChecked = value.isVibrationOn
                volumeCheck.isChecked = value.isVibrationOn
                volumeSlider.value = value.vibrationAmplitude
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FragmentSelectVibrationBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_vibration, parent, attach),
        )
    }
}
