/*
 * Holds a snapshot of current weather readings carried by WeatherResponse; every field is
 * nullable, so a missing reading is null and must be checked before use.
 */
package app.weather2

data class CurrentWeather(
    val asOf: String?,
    val cloudCover: Double?,
    val conditionCode: ConditionCode?,
    val daylight: Boolean?,
    val humidity: Double?,
    val precipitationIntensity: Double?,
    val pressure: Double?,
    val pressureTrend: String?,
    val temperature: Double?,
    val temperatureApparent: Double?,
    val temperatureDewPoint: Double?,
    val uvIndex: Int?,
    val visibility: Double?,
    val windDirection: Int?,
    val windGust: Double?,
    val windSpeed: Double?
)
