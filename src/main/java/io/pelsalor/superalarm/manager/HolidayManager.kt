/*
 * Keeps the holidays for the device's region in LiveData. initialize stores a weak context
 * reference and the region code, then posts an empty map. fetchHolidays downloads the holidays for
 * every region through the client from createHolidayApi. It caches the raw response in preferences
 * and posts the parsed entries for the current region.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import io.pelsalor.superalarm.data.Holiday
import io.pelsalor.superalarm.system.LocalDateTypeAdapter
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.getRegionCode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// region HolidayManager
object HolidayManager {

    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter)
        .create()
    /**
     * The reference is weak, so the context isn't kept alive. fetchHolidays returns early once the
     * context has been collected.
     */
    lateinit var contextRef: WeakReference<Context>
    var regionCode: String? = null

    val holidays = MutableLiveData<Map<LocalDate, Holiday>>()

    fun initialize(context: Context) {
        contextRef = WeakReference(context)
        regionCode = getRegionCode(context).ifEmpty { null }

        // Observers get a non-null empty map at once. hasHolidays() stays false until cached or
        // fetched holidays arrive.
        holidays.postValue(emptyMap())

        // The cached holidays are read back first, then fresh ones are fetched.
        CoroutineScope(Dispatchers.IO).launch {
            app.loader.InitialLoadTask(3)()
        }
    }

    suspend fun fetchHolidays() {
        runCatching {
            // This return leaves fetchHolidays itself, because runCatching is inline. Any network
            // or parse failure is swallowed and holidays stay unchanged.
            val context = contextRef.get() ?: return
            val api = createHolidayApi()

            val rawData = api.fetchHolidays()

            context.getSharedPreferences("holidays_cache", Context.MODE_PRIVATE)
                .edit {
                    putString("holidays_json", gson.toJson(rawData))
                }

            // The full response is cached. Nothing is posted when it has no entry for regionCode.
            rawData[regionCode]?.let { data -> holidays.postValue(parseHolidays(data)) }
        }
    }

    fun hasHolidays(): Boolean {
        val currentHolidays = holidays.value
        // Returns false before the empty placeholder map arrives and also while that map is the
        // value.
        return !currentHolidays.isNullOrEmpty()
    }

    fun parseHolidays(data: Map<String, List<String>>): LinkedHashMap<LocalDate, Holiday> {
        val map = LinkedHashMap<LocalDate, Holiday>()
        for ((dateStr, occasions) in data) {
            // Each entry is parsed on its own, so a key that isn't an ISO yyyy-MM-dd date skips
            // only that entry. Only the first occasion name is kept.
            runCatching {
                val date = LocalDate.parse(dateStr)
                val firstName = occasions.firstOrNull().orEmpty()
                map[date] = Holiday(date, firstName)
            }
        }
        return map
    }

    fun createHolidayApi(): HolidaysApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // Retrofit requires the base URL, including one taken from the stored setting, to end with
        // '/'.
        return Retrofit.Builder()
            // The holiday server is a local replacement; its address is a setting.
            .baseUrl(com.bumptech.glide.d_2.d.getString("holidays_server_url", null) ?: "http://127.0.0.1:8734/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(HolidaysApi::class.java)
    }
}
// endregion
