package app.alarm.ui

import android.Manifest
import android.view.View
import io.pelsalor.superalarm.fragment.WeatherFragment

/** Weather tab buttons: kind 0 refresh now, kind 1 ask for the location permission. */
class WeatherClickListener(val fragment: WeatherFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.fetchWeather(true)
            else -> fragment.permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }
}
