/*
 * Drives the weather screen. refreshWeather marks the status Loading, gets a location from
 * LocationProvider, turns it into a place name with Geocoder, stamps the update time, then hands
 * the coordinates to fetchWeather. fetchWeather runs WeatherFetcher on the IO dispatcher and
 * publishes the current weather, the daily forecast days and Success, or Error on any exception.
 * Every LiveData is set through value, so both suspend methods must be called from the main
 * thread.
 */
package app.briefing

import android.location.Geocoder
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.weather.WeatherFetcher
import app.weather.WeatherService
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.LocationError
import io.pelsalor.superalarm.manager.LocationNameListener
import io.pelsalor.superalarm.manager.LocationProvider
import io.pelsalor.superalarm.manager.LocationSuccess
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherViewModel(

    private val weatherService: WeatherService

) : ViewModel() {


    val weatherMutable = MutableLiveData<Any?>()

    val weather get() = weatherMutable

    private val forecastMutable = MutableLiveData<Any?>()

    val forecast get() = forecastMutable

    private val statusMutable = MutableLiveData<UiState>(Loading)

    val status get() = statusMutable

    val localityMutable = MutableLiveData<String?>()

    val locality get() = localityMutable

    private val lastUpdatedMutable = MutableLiveData<Date?>()

    val lastUpdated get() = lastUpdatedMutable

    /**
     * Epoch milliseconds of the last successful location, mirrored by lastUpdated as a Date; it
     * stays 0 until then.
     */
    var lastUpdatedTime: Long = 0



    suspend fun refreshWeather() {

        // Each refresh shows the progress again until it ends in Success or Error.
        statusMutable.value = Loading

        // The device location where permission is given, else the IP lookup.
        when (val location = LocationProvider.fetchLocation()) {

            is LocationSuccess -> {

                val lat = location.latitude

                val lng = location.longitude

                // Bridges the geocoder to a suspend call. The pre-33 path and the exception path
                // resume with a place name or the unknown-location text; on 33 and later the
                // listener resumes it.
                val newLocality = suspendCoroutine<String?> { cont ->

                    try {

                        val geocoder = Geocoder(LocationProvider.appContext, Locale.getDefault())

                        if (Build.VERSION.SDK_INT >= 33) {

                            geocoder.getFromLocation(lat, lng, 1, LocationNameListener(cont))

                        } else {

                            val addresses = @Suppress("DEPRECATION")

                            geocoder.getFromLocation(lat, lng, 1)

                            cont.resume(

                                if (!addresses.isNullOrEmpty()) {

                                    // Takes the most specific name first: an address with no
                                    // locality and no subAdminArea but with an adminArea yields
                                    // that region name.
                                    addresses[0].let { address ->

                                        address.locality

                                            ?: address.subAdminArea

                                            ?: address.adminArea

                                            ?: LocationProvider.appContext.getString(R.string.unknown_location)

                                    }

                                } else {

                                    LocationProvider.appContext.getString(R.string.unknown_location)

                                }

                            )

                        }

                    } catch (e: Exception) {

                        cont.resume(LocationProvider.appContext.getString(R.string.unknown_location))

                    }

                }



                val currentTime = System.currentTimeMillis()

                // Assigning only on change avoids notifying locality observers again with the same
                // name.
                val shouldUpdateLocality =

                    localityMutable.value != newLocality

                // Stamped before fetchWeather runs, so it moves forward even when that fetch ends
                // in Error.
                lastUpdatedTime = currentTime

                lastUpdatedMutable.value = Date(currentTime)



                if (shouldUpdateLocality) {

                    localityMutable.value = newLocality

                }



                fetchWeather(lat, lng)

            }

            is LocationError -> {

                // The message is nullable, and a null message becomes the text "null" here.
                statusMutable.value = Error(location.error.message.toString())

            }

        }

    }





    private suspend fun fetchWeather(latitude: Double, longitude: Double) {

        try {

            val locale = Locale.getDefault().language

            val timeZone = TimeZone.getDefault().id



            // The locale and time zone are read before switching threads; only building and
            // calling the fetcher runs on IO.
            val response = withContext(Dispatchers.IO) {

                val fetcher = WeatherFetcher(

                    latitude = latitude,

                    longitude = longitude,

                    locale = locale,

                    timeZone = timeZone,

                    weatherService = weatherService,

                )

                fetcher()

            }



            // A null response clears both values yet still reports Success.
            weatherMutable.value = response?.currentWeather

            forecastMutable.value = response?.dailyForecast?.days

            statusMutable.value = Success

        } catch (e: Exception) {

            // Log the actual exception for debugging

            Log.e("WeatherViewModel", "Error fetching weather data", e)

            // Failures anywhere in the fetch, including an exception rethrown out of the IO block,
            // land here with the exception text appended.
            statusMutable.value = Error("Failed to fetch weather data: ${e.message}")

        }

    }

}
