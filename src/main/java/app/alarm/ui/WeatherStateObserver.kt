/*
 * Observes weather data for the weather screen, with tag choosing the kind of value: current
 * weather, forecast, an info message, a hint date or a load state. Each branch casts the value and
 * writes it to the matching views. The callback always returns Unit.
 */
package app.alarm.ui

import android.view.View
import io.pelsalor.superalarm.fragment.WeatherFragment
import state.WeatherError
import state.WeatherLoaded
import state.WeatherLoading
import state.WeatherState
import app.weather2.CurrentWeather
import java.util.Date

class WeatherStateObserver(private val fragment: WeatherFragment, private val tag: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any {
        when (tag) {
            0 -> { fragment.updateCurrentWeather(event as CurrentWeather) }
            1 -> { fragment.updateForecast(event as List<Nothing>) }
            2 -> { val msg = event as String
                fragment.binding!!.infoText.text = msg }
            // A null date leaves hintText unchanged.
            3 -> { val d = event as Date?
                d?.let { fragment.binding!!.hintText.text = f0.g_2.r(fragment.requireContext()).format(it) } }
            else -> {
                // Loading shows the progress view, Loaded shows the content and Error shows the
                // footer group. Content is INVISIBLE rather than GONE while loading or failed, so
                // it keeps its layout space. In each state, confirmButton's visibility depends on
                // d_2.Y for the context.
                val state = event as WeatherState
                when (state) {
                    is WeatherLoading -> fragment.binding!!.apply { progress.visibility = View.VISIBLE; contentGroup.visibility = View.INVISIBLE; footerGroup.visibility = View.GONE; confirmButton.visibility = if (com.bumptech.glide.d_2.Y(fragment.requireContext())) View.GONE else View.INVISIBLE }
                    is WeatherLoaded -> fragment.binding!!.apply { progress.visibility = View.GONE; contentGroup.visibility = View.VISIBLE; footerGroup.visibility = View.GONE; confirmButton.visibility = if (!com.bumptech.glide.d_2.Y(fragment.requireContext())) View.VISIBLE else View.GONE }
                    is WeatherError -> fragment.binding!!.apply { progress.visibility = View.GONE; contentGroup.visibility = View.INVISIBLE; footerGroup.visibility = View.VISIBLE; confirmButton.visibility = if (com.bumptech.glide.d_2.Y(fragment.requireContext())) View.GONE else View.INVISIBLE }
                }
            }
        }
        return Unit
    }
}
