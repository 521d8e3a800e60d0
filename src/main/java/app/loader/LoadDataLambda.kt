/*
 * Runs one startup loading job chosen by kind. Each job reads or loads on the calling coroutine
 * and switches to Dispatchers.Main only to hand its results to SaveDataTask. Kind 0 loads through
 * DataLoadTask(0) and posts the list. Kind 1 runs DataLoadTask(4) and keeps nothing. Kind 2 reads
 * the alarms file, kind 3 restores cached holidays and then fetches them, and every remaining kind
 * runs the ringtone repository.
 */
package app.loader

import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.HolidayManager
import io.pelsalor.superalarm.manager.RingtoneRepository
import com.google.gson.reflect.TypeToken
import io.pelsalor.superalarm.data.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ll.h_2

class InitialLoadTask(private val kind: Int) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // coroutineScope returns only after the load and any children it starts have
                // finished, so the list is complete before it is used.
                val list = coroutineScope {
                    DataLoadTask(0).run()
                }

                // SaveDataTask kind 0 posts the list to the barcode store, here from the main
                // thread.
                withContext(Dispatchers.Main) {
                    SaveDataTask(list as List<Any?>, 0).invoke()
                }
            }
            1 -> {
                coroutineScope {
                    DataLoadTask(4).run()
                }
            }
            2 -> {
                // Seed the alarms file with the preset alarms on first run
                if (!AlarmStore.alarmsFile.exists()) {
                    val json = AlarmStore.gson.toJson(AlarmStore.presetAlarms)
                    AlarmStore.alarmsFile.writeText(json)
                }
                // The file is checked again before reading. Without it, alarms stay an empty list
                // and that empty list is still applied.
                val file = AlarmStore.alarmsFile.takeIf { it.exists() }
                var alarms: List<Alarm> = emptyList()
                if (file != null) {
                    val text = file.readText()
                    // A parse failure is swallowed by runCatching. A null result is ignored too.
                    // Either way, a corrupt file leaves the empty list instead of throwing.
                    val parsed = runCatching {
                        val type = object : TypeToken<List<Alarm>>() {}.type
                        AlarmStore.gson.fromJson<List<Alarm>>(text, type)
                    }.getOrNull()
                    if (parsed != null) {
                        alarms = parsed
                    }
                    alarms = h_2.s0(alarms)
                }

                withContext(Dispatchers.Main) {
                    // SaveDataTask kind 2 passes the list to AlarmStore.applyAlarms on the main
                    // thread.
                    SaveDataTask(alarms, 2).invoke()
                }
            }
            3 -> {
                // Restore cached holidays before refreshing them
                runCatching {
                    // With no context the cache step is skipped, but the fetch below still runs.
                    val context = HolidayManager.contextRef.get()
                    if (context != null) {
                        val json = context.getSharedPreferences("holidays_cache", 0)
                            .getString("holidays_json", null)
                        if (json != null) {
                            // The cache holds one map per region code, each mapping keys to lists
                            // of strings. Only the current region's entry is parsed.
                            val allHolidays: Map<*, *> = HolidayManager.gson.fromJson(
                                json,
                                object : TypeToken<Map<String, Map<String, List<String>>>>() {}.type
                            )
                            val regionHolidays = allHolidays[HolidayManager.regionCode] as Map<*, *>?
                            val holidays: Map<java.time.LocalDate, io.pelsalor.superalarm.data.Holiday> = if (regionHolidays == null) {
                                emptyMap()
                            } else {
                                HolidayManager.parseHolidays(regionHolidays as Map<String, List<String>>)
                            }
                            // An empty parse is not posted, so a stale or empty cache never
                            // replaces the current holidays with an empty map.
                            if (holidays.isNotEmpty()) {
                                HolidayManager.holidays.postValue(holidays)
                            }
                        }
                    }
                }
                // This call sits outside runCatching, so a failure while restoring the cache
                // cannot stop the fetch.
                HolidayManager.fetchHolidays()
            }
            4 -> RingtoneRepository.runInIoContext()
            else -> RingtoneRepository.runInIoContext()
        }
    }
}
