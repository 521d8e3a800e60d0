package app.weather

/**
 * The weather callable ("getWeather"): takes the request fields and answers with the weather
 * data as plain maps and lists.
 */
interface WeatherService {
    fun call(data: Map<String, Any?>): Map<String, Any?>
}
