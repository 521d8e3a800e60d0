/*
 * Describes one forecast day: whole-day totals and temperature range, plus optional separate
 * daytime and overnight parts, all nullable.
 */
package app.weather2

data class DayWeatherCondition(
    val conditionCode: ConditionCode?,
    val forecastStart: String?,
    val precipitationAmount: Double?,
    val precipitationChance: Double?,
    val precipitationType: String?,
    val snowfallAmount: Double?,
    val temperatureMax: Double?,
    val temperatureMin: Double?,
    val daytimeForecast: DaytimeForecast?,
    val overnightForecast: OvernightForecast?
)
