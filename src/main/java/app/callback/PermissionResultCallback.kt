package app.callback

import androidx.activity.result.ActivityResultCallback
import io.pelsalor.superalarm.fragment.WeatherFragment

/** The weather tab's location permission answer (kind 5): once granted, the weather is refetched. */
class PermissionResultCallback(val fragment: WeatherFragment, val kind: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted && fragment.view != null) fragment.fetchWeather(true)
    }
}
