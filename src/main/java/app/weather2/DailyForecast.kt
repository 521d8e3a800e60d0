/*
 * Wraps a nullable list of per-day forecast conditions with a name and link.
 */
package app.weather2

data class DailyForecast(
    val days: List<DayWeatherCondition>?,
    val learnMoreURL: String?,
    val name: String?
)
