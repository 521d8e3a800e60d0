// Stands in for the app's Cloud Functions callables (getLocationFromIp, getWeather, referralGamesGetReward)
// on this machine: each answer is computed from the call's data, with no network and no observations.
package app.firebase.functions

import java.net.InetAddress
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.sin

object LocalCallables {
    /** The callables by function name, as FunctionsClient answers them. */
    val byName: Map<String, (Any?) -> Any?> = mapOf("getLocationFromIp" to ::locationFromIp, "getWeather" to ::weather, "referralGamesGetReward" to ::reward)

    private val claimed = HashSet<String>()

    /**
     * {campaignId} -> {campaignId, rewarded}: a plain stand-in for the referral game's server, which
     * grants a campaign's reward once on this machine; a later claim is answered rewarded = false.
     */
    fun reward(data: Any?): Map<String, Any?> {
        val campaign = (data as? Map<*, *>)?.get("campaignId") as? String ?: throw IllegalArgumentException("campaignId is required")
        return mapOf("campaignId" to campaign, "rewarded" to synchronized(claimed) { claimed.add(campaign) })
    }

    /**
     * {ip} -> {latitude, longitude}. With no geolocation database here, only this machine's own
     * addresses (loopback, private) are placed: at the setting "functions.home_location"
     * ("lat,lng"); any other address has no coordinates.
     */
    fun locationFromIp(data: Any?): Map<String, Any?> {
        val address = runCatching { InetAddress.getByName((data as Map<*, *>)["ip"] as String) }.getOrNull()
        if (address == null || !(address.isLoopbackAddress || address.isSiteLocalAddress)) return mapOf("latitude" to null, "longitude" to null)
        val (lat, lng) = System.getProperty("functions.home_location", "37.5665,126.9780").split(",").map { it.trim().toDouble() }
        return mapOf("latitude" to lat, "longitude" to lng)
    }

    /**
     * {latitude, longitude, language, timezone} -> {currentWeather, forecastDaily} in Celsius: a
     * plain climate model (warmer near the equator, summer by hemisphere, warmest mid-afternoon),
     * clear skies, daylight from 6 to 18 local time, a 7-day forecast.
     */
    fun weather(data: Any?): Map<String, Any?> {
        val request = data as Map<*, *>
        val lat = (request["latitude"] as Number).toDouble()
        val zone = runCatching { ZoneId.of(request["timezone"] as String) }.getOrDefault(ZoneId.of("UTC"))
        val now = ZonedDateTime.now(zone)
        fun dayMean(day: ZonedDateTime) =
            28 - 0.45 * abs(lat) + 12 * abs(lat) / 90 * sin(2 * PI * (day.dayOfYear - 105) / 365) * (if (lat < 0) -1 else 1)
        fun r(v: Double) = round(v * 10) / 10
        val hour = now.hour
        val current = mapOf(
            "asOf" to Instant.now().toString(), "conditionCode" to "Clear", "daylight" to (hour in 6..17),
            "temperature" to r(dayMean(now) + 5 * sin(2 * PI * (hour - 9) / 24)), "humidity" to 0.5, "cloudCover" to 0.0,
        )
        val days = (0 until 7).map { i ->
            val day = now.toLocalDate().plusDays(i.toLong()).atStartOfDay(zone)
            mapOf("conditionCode" to "Clear", "forecastStart" to day.toInstant().toString(),
                "temperatureMax" to r(dayMean(day) + 5), "temperatureMin" to r(dayMean(day) - 5), "precipitationChance" to 0.0)
        }
        return mapOf("currentWeather" to current, "forecastDaily" to mapOf("days" to days))
    }
}
