/*
 * Handles a dialog button press for one of two fragments, chosen by tag. Tag 0 passes the edit
 * alarm fragment to d_2.R and calls q on the result. Any other tag stores the chosen temperature
 * unit and redraws the weather screen from values the view model already holds.
 */
package app.alarm.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.weather2.CurrentWeather
import app.weather2.DayWeatherCondition
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.WeatherFragment

class DialogClickListener(private val tag: Int, private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (tag) {
            0 -> com.bumptech.glide.d_2.R(fragment as EditAlarmFragment).q()
            else -> {
                val frag = fragment as WeatherFragment
                // Position 1 maps to CELSIUS and position 2 to FAHRENHEIT. Any other position
                // stores null under temperature_unit.
                val unit = when (which) { 1 -> "CELSIUS"; 2 -> "FAHRENHEIT"; else -> null }
                com.bumptech.glide.d_2.d.edit().putString("temperature_unit", unit).apply()
                frag.getViewModel().weather.value?.let { frag.updateCurrentWeather(it as CurrentWeather) }
                frag.getViewModel().forecast.value?.let { @Suppress("UNCHECKED_CAST") frag.updateForecast(it as List<DayWeatherCondition>) }
                dialog.dismiss()
            }
        }
    }
}
