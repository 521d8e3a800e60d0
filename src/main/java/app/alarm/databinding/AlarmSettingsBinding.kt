/*
 * Holds already-found views of the sheet in constructor fields, so callers reach them directly;
 * this class does no inflating or view lookup itself.
 */
package app.alarm.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.GridLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/** Views of the quick alarm sheet. */
class AlarmSettingsBinding(
    val rootLayout: ConstraintLayout,
    val alarmOffset: MaterialTextView,
    val alarmTime: MaterialTextView,
    val divider: View,
    val enableRingtoneVolume: CheckBox,
    val enableVibrationAmplitude: CheckBox,
    val plusContainer: GridLayout,
    val resetAlarmOffset: MaterialButton,
    val ringtoneVolume: Slider,
    val save: MaterialButton,
) : ViewBinding {
    /**
     * Returns rootLayout as the top of the sheet's view tree, as the ViewBinding contract
     * requires.
     */
    override fun getRoot(): View = rootLayout
}
