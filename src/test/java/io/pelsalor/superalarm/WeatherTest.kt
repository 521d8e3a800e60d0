/*
 * Drives the weather tab of MainActivity under Robolectric and checks what its views show. Each
 * test puts its own getWeather callable into FunctionsClient.callables: either a fixed answer that
 * records its request data in requests, or one that throws. It then starts the app through
 * AppProcess, clicks the weather item and waits in settle until the progress view stops being
 * visible. Before each test a system property points the IP lookup at this test's server;
 * afterwards the server is closed and the LocalCallables entries are put back.
 */
package io.pelsalor.superalarm

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.firebase.functions.FunctionsClient
import app.firebase.functions.LocalCallables
import java.io.IOException
import java.util.Calendar
import java.util.Random
import localserver.IpLookupServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs B1 and B2: the weather tab, from the IP lookup and the callables on this machine. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    private val ipLookup = IpLookupServer()
    /**
     * Every getWeather call made through serveWeather adds its data map here, so the size counts
     * requests: one after opening the tab, two after a refresh.
     */
    private val requests = mutableListOf<Map<*, *>>()

    @Before
    fun pointAtThisMachine() = System.setProperty("superalarm.ip_lookup_url", ipLookup.url).let { }

    @After
    fun stop() {
        ipLookup.close()
        // putAll puts back every entry that LocalCallables.byName holds, overwriting any entry of
        // the same name that a test replaced.
        FunctionsClient.callables.putAll(LocalCallables.byName)
    }

    /** The weather server answers with this stand-in observation, whatever the place. */
    private fun serveWeather() {
        // The answer is the same for any request: 21.4 now, 25.0 high and 12.6 low in Celsius,
        // with condition Rain in daylight.
        FunctionsClient.callables["getWeather"] = { data ->
            requests += data as Map<*, *>
            mapOf(
                "currentWeather" to mapOf("temperature" to 21.4, "conditionCode" to "Rain", "daylight" to true),
                "forecastDaily" to mapOf("days" to listOf(mapOf("temperatureMax" to 25.0, "temperatureMin" to 12.6))),
            )
        }
    }

    /** Opens the weather tab and lets the lookups come back. */
    private fun openWeather(): MainActivity {
        val activity = AppProcess.start(emptyList())
        activity.findViewById<View>(R.id.navigation_weather)!!.performClick()
        settle(activity)
        return activity
    }

    /**
     * Settles once, then runs up to 500 rounds of idling the main looper and sleeping 10 ms until
     * the progress view is missing or not visible, and settles again. If progress stays visible,
     * it returns after the last round without failing.
     */
    private fun settle(activity: MainActivity) {
        AppProcess.settle(activity)
        repeat(500) {
            if (activity.findViewById<View>(R.id.progress)?.visibility != View.VISIBLE) return AppProcess.settle(activity)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun chooseUnit(activity: MainActivity, which: Int) {
        shadowOf(activity).clickMenuItem(R.id.menu_change_unit)
        AppProcess.settle(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The argument which is the item's position in the dialog's list; the test picks 1 for
        // Celsius and 2 for Fahrenheit, as its expected texts show.
        dialog.listView.performItemClick(null, which, which.toLong())
        AppProcess.settle(activity)
    }

    @Test
    fun showsTheWeatherOfThePlaceInCelsiusThenFahrenheit() {
        serveWeather()
        val activity = openWeather()

        // The place came from this machine's address through the location callable.
        assertEquals(37.5665, requests.single()["latitude"])
        assertEquals(126.978, requests.single()["longitude"])
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.content_group)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.footer_group)!!.visibility)
        assertEquals(R.drawable.moderate_rain, shadowOf(activity.findViewById<ImageView>(R.id.weather_icon)!!.drawable).createdFromResId)
        // Robolectric's geocoder knows no address: the place is named as unknown.
        assertEquals("Unknown location", text(activity, R.id.info_text))
        assertTrue(text(activity, R.id.hint_text).isNotEmpty())

        chooseUnit(activity, 1)
        // In Celsius, 21.4 shows as 21°, 25.0 as High 25° and 12.6 as Low 13°, so values are
        // expected rounded to the nearest degree.
        assertEquals(listOf("21°", "High 25°", "Low 13°"), listOf(R.id.weather_temperature, R.id.weather_high_temp, R.id.weather_low_temp).map { text(activity, it) })
        chooseUnit(activity, 2)
        // Fahrenheit comes from the same Celsius values: 21.4 × 9/5 + 32 = 70.52 gives 71°, 25
        // gives 77°, and 12.6 gives 54.68, shown as 55°.
        assertEquals(listOf("71°", "High 77°", "Low 55°"), listOf(R.id.weather_temperature, R.id.weather_high_temp, R.id.weather_low_temp).map { text(activity, it) })
        val prefs = AppProcess.context.getSharedPreferences(AppProcess.context.packageName, Context.MODE_PRIVATE)
        assertEquals("FAHRENHEIT", prefs.getString("temperature_unit", null))

        // Refresh asks again; coming back to the tab within 30 minutes reuses the last answer.
        activity.findViewById<View>(R.id.weather_refresh_button)!!.performClick()
        settle(activity)
        assertEquals(2, requests.size)
        activity.findViewById<View>(R.id.navigation_alarms)!!.performClick()
        AppProcess.settle(activity)
        activity.findViewById<View>(R.id.navigation_weather)!!.performClick()
        settle(activity)
        assertEquals(2, requests.size)
    }

    @Test
    fun showsTheErrorStateWhenTheWeatherServerFails() {
        FunctionsClient.callables["getWeather"] = { throw IOException("server down") }
        val activity = openWeather()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.footer_group)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.content_group)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
    }

    @Test
    fun showsTheFortuneOfTheDay() {
        serveWeather()
        val activity = openWeather()

        // One English phrase a day: the day of the year picks it.
        val fortunes = JSONArray(activity.assets.open("fortunes/en.json").reader().readText())
        // DAY_OF_YEAR runs from 1 to 366 in the default time zone. A java.util.Random seeded with
        // it always gives the same first nextInt, bounded by the number of phrases.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        assertEquals(fortunes.getString(Random(day.toLong()).nextInt(fortunes.length())), text(activity, R.id.fortune_text))
    }
}
