package app.alarm.ui

import io.pelsalor.superalarm.fragment.WeatherFragment

/** What the fragment component offers the weather tab (its injection point). */
interface WeatherFragmentInjector {
    fun injectWeatherFragment(fragment: WeatherFragment)
}
