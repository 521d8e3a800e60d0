/*
 * Pairs current conditions with a daily forecast; either one may be null.
 */
package app.weather2

data class WeatherResponse(
    val currentWeather: CurrentWeather?,
    val dailyForecast: DailyForecast?
)
