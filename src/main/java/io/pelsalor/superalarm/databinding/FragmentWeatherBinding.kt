/*
 * Looks up twelve views of fragment_weather once, at construction. Each lookup uses !!, so a
 * missing id throws at once. progress, contentGroup and footerGroup are typed as plain View, so
 * callers can only toggle or position them without a cast. confirmButton adds no lookup: it is a
 * getter.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/**
 * View binding of fragment_weather: current weather, today's high and low, place (infoText),
 * update time (hintText), the fortune, loading and error parts. The improve-accuracy button is
 * also the confirm button of the state views.
 */
class FragmentWeatherBinding(private val rootView: View) : ViewBinding {
    val weatherRefreshButton: View = rootView.findViewById<View>(R.id.weather_refresh_button)!!
    val improveAccuracyButton: View = rootView.findViewById<View>(R.id.improve_accuracy_button)!!
    /**
     * Returns the same view as improveAccuracyButton on every read.
     */
    val confirmButton: View get() = improveAccuracyButton
    val fortuneText: TextView = rootView.findViewById<TextView>(R.id.fortune_text)!!
    val weatherTemperature: TextView = rootView.findViewById<TextView>(R.id.weather_temperature)!!
    val weatherIcon: ImageView = rootView.findViewById<ImageView>(R.id.weather_icon)!!
    val weatherHighTemp: TextView = rootView.findViewById<TextView>(R.id.weather_high_temp)!!
    val weatherLowTemp: TextView = rootView.findViewById<TextView>(R.id.weather_low_temp)!!
    val infoText: TextView = rootView.findViewById<TextView>(R.id.info_text)!!
    val hintText: TextView = rootView.findViewById<TextView>(R.id.hint_text)!!
    /**
     * The loading indicator. The content and footer groups found next hold the loaded data and the
     * notes below it.
     */
    val progress: View = rootView.findViewById<View>(R.id.progress)!!
    val contentGroup: View = rootView.findViewById<View>(R.id.content_group)!!
    val footerGroup: View = rootView.findViewById<View>(R.id.footer_group)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the other lookups in this file, a missing fortune or temperature view also throws
         * here, because the constructor runs during inflate.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentWeatherBinding(inflater.inflate(R.layout.fragment_weather, parent, attach))
    }
}
