package app.weather

import app.weather2.WeatherResponse

/**
 * One weather request for a place: asks the weather service and parses its answer (null when
 * the service gives nothing back).
 */
class WeatherFetcher(
    val latitude: Double,
    val longitude: Double,
    val locale: String,
    val timeZone: String,
    val weatherService: WeatherService,
) {
    suspend operator fun invoke(): WeatherResponse? {
        val data = weatherService.call(
            mapOf(
                "latitude" to latitude,
                "longitude" to longitude,
                "language" to locale,
                "timezone" to timeZone,
            ),
        )
        if (data.isEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        return WeatherFetcher2.parseWeather(null, data as Map<String, Any>)
    }
}
