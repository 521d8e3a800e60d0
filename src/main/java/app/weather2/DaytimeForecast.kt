/*
 * Holds the daytime part of a forecast day, bounded by start and end strings; every field may be
 * null.
 */
package app.weather2

data class DaytimeForecast(
    val conditionCode: ConditionCode?,
    val forecastStart: String?,
    val forecastEnd: String?,
    val precipitationAmount: Double?,
    val precipitationChance: Double?,
    val precipitationType: String?,
    val snowfallAmount: Double?,
    val windDirection: Int?,
    val windSpeed: Double?
)
