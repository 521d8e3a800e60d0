/*
 * Holds the overnight part of a forecast day, with the same nullable fields as the daytime part.
 */
package app.weather2

data class OvernightForecast(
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
