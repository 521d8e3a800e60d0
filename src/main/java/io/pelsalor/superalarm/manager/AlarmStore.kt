/*
 * Keeps the alarm list in memory as LiveData and stores it as JSON in device-protected storage.
 * init builds two disabled presets and moves the older file over once the user is unlocked. It
 * then loads the file in the background and publishes it on the main thread, falling back to the
 * presets. updateAlarms publishes an edited copy and then writes a snapshot on a single-thread
 * dispatcher. saveAlarms also refreshes the selected alarm, the next alarm and the wake-up check.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.data.WakeUpCheck
import io.pelsalor.superalarm.system.LocalDateTypeAdapter
import io.pelsalor.superalarm.system.LocalTimeTypeAdapter
import io.pelsalor.superalarm.system.RingtoneTypeAdapter
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.isUserUnlocked

// region AlarmStore
object AlarmStore {

    lateinit var alarmsFile: File

    /** Runs file writes one at a time, in the order they were started. */
    val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val gson = GsonBuilder()
        .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter)
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter)
        .registerTypeAdapter(RingtoneType::class.java, RingtoneTypeAdapter)
        .create()


    val mutableSelectedAlarm = MutableLiveData<Alarm?>()
        /**
         * selectedAlarm, nextAlarm and wakeUpCheck are the mutable objects themselves, not
         * read-only views, so a write through either name reaches the same observers.
         */
        val selectedAlarm = mutableSelectedAlarm

    val mutableNextAlarm = MutableLiveData<Alarm?>()
        val nextAlarm: MutableLiveData<Alarm?> = mutableNextAlarm

    val mutableWakeUpCheck = MutableLiveData<WakeUpCheck?>()
        val wakeUpCheck = mutableWakeUpCheck

    val mutableAlarmList = MutableLiveData<List<Alarm>>()
    val alarmListLiveData = mutableAlarmList

    /**
     * Holds init's presets, which are the fallback when alarms.json can't be read or parsed.
     * Nothing here reassigns it after init.
     */
    lateinit var alarms: List<Alarm>

    /** The two preset alarms (weekdays, weekends) a first run starts with: alarms as init sets it. */
    val presetAlarms: List<Alarm> get() = alarms

    /**
     * Throws while the backing preferences value is null, so that value must be set before init's
     * background load reaches saveAlarms.
     */
    private val sharedPreferences: SharedPreferences
        get() = com.bumptech.glide.d_2.d
            ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")

    fun init(context: Context) {
        // Device-protected storage can be read before the user unlocks the device, so alarms can
        // load right after boot.
        val deviceContext = context.createDeviceProtectedStorageContext()
        alarmsFile = File(deviceContext.filesDir, "alarms.json")

        val defaultTime = LocalTime.of(7, 30)
        val weekdays = setOf(1, 2, 3, 4, 5)
        val firstName = context.getString(R.string.first_name_weekdays)
        val firstAlarm = Alarm(
            isEnabled = false, time = defaultTime, repeatDays = weekdays, name = firstName
        )

        val defaultWeekendTime = LocalTime.of(9, 0)
        val weekends = setOf(6, 7)
        val weekendName = context.getString(R.string.first_name_weekends)
        val secondAlarm = Alarm(
            isEnabled = false, time = defaultWeekendTime, repeatDays = weekends, name = weekendName
        )
        alarms = listOf(firstAlarm, secondAlarm)

        // 이전 저장소의 알람 파일을 기기 보호 저장소로 옮김
        if (isUserUnlocked(context)) {
            try {
                val oldFile = File(context.filesDir, "alarms.json")
                if (oldFile.exists() && !alarmsFile.exists()) {
                    oldFile.copyTo(alarmsFile)
                    oldFile.delete()
                }
            } catch (e: Exception) {
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            val loaded = runCatching {
                val type = object : TypeToken<List<Alarm>>() {}.type
                // A missing file or bad JSON fails inside runCatching, and Gson returns null for
                // empty text. Both cases fall back to the presets, which are not written to the
                // file.
                gson.fromJson<List<Alarm>>(alarmsFile.readText(), type)
            }.getOrNull() ?: alarms
            withContext(Dispatchers.Main) {
                saveAlarms(loaded.toMutableList())
            }
        }
    }

    /**
     * The action edits a copy and returns true to commit it. Before the first load finishes the
     * list is null and nothing is changed, so the stored file is never overwritten with an empty
     * list. The file is written from a separate snapshot, in the background.
     */
    fun updateAlarms(action: (MutableList<Alarm>) -> Boolean) {
        val current = mutableAlarmList.value?.toMutableList() ?: return
        if (action(current)) {
            saveAlarms(current)
            // The snapshot is independent of current, which is now the published list. The
            // single-thread dispatcher keeps writes in call order, so the last update wins on
            // disk.
            val immutableList = current.toList()
            CoroutineScope(writeDispatcher).launch {
                alarmsFile.writeText(gson.toJson(immutableList))
            }
        }
    }

    fun updateAlarm(alarm: Alarm) {
        // isEnabled follows repeatDays and specificDate is cleared. For example, a disabled alarm
        // that repeats on day 1 comes out enabled, so it differs and replaces the listed alarm
        // with the same id.
        val fixedAlarm = alarm.copy(
            isEnabled = alarm.repeatDays.isNotEmpty(),
            specificDate = null
        )

        if (fixedAlarm != alarm) {
            replaceAlarm(fixedAlarm)
        } else {
            // Nothing needs fixing, so the list stays as it is and only mutableSelectedAlarm and
            // mutableNextAlarm are set again from it.
            val currentList = mutableAlarmList.value ?: emptyList()
            mutableSelectedAlarm.value = com.bumptech.glide.c_2.n(6, currentList)
            com.bumptech.glide.c_2.C(HolidayManager.holidays) {
                mutableNextAlarm.value = com.bumptech.glide.c_2.n(2, mutableAlarmList.value ?: emptyList())
            }
        }
    }

    /** Publishes a loaded list (the Alarm entries of list) in memory, as saveAlarms does. */
    fun applyAlarms(list: List<Any?>) = saveAlarms(list.filterIsInstance<Alarm>().toMutableList())

    /**
     * Publishes in memory only and writes no file. The list is set last, so its observers already
     * see the new selected alarm and wake-up check.
     */
    fun saveAlarms(list: MutableList<Alarm>) {
        mutableSelectedAlarm.value = com.bumptech.glide.c_2.n(6, list)
        com.bumptech.glide.c_2.C(
            HolidayManager.holidays,
            ListReplaceAction(0, list)
        )
        val expireTime = sharedPreferences.getLong("wake_up_check_time", 0)

        // A stored 0 means no check, since any current time is larger. A time equal to now still
        // counts as active.
        val activeExpireTime = if (System.currentTimeMillis() > expireTime) {
            null
        } else {
            expireTime
        }

        val wakeUpCheck = activeExpireTime?.let { time ->
            val alarmId = sharedPreferences.getString(
                "wake_up_check_alarm_id", null
            )
            val matchedAlarm = alarmId?.let { id -> list.firstOrNull { it.id == id } }
            matchedAlarm?.let { alarm -> WakeUpCheck(alarm, time) }
        }

        // An expired check, or one whose alarm is no longer in the list, is cleared by storing 0
        // and a null id.
        wakeUpCheck ?: saveWakeUpCheck(0L, null)
        mutableWakeUpCheck.value = wakeUpCheck
        mutableAlarmList.value = list
    }

    fun saveWakeUpCheck(expireTime: Long, alarmId: String?) {
        // The two values go in separate asynchronous edits, so they are not written as one unit.
        // Putting a null string removes the id key.
        sharedPreferences.edit().putString("wake_up_check_alarm_id", alarmId).apply()
        sharedPreferences.edit().putLong("wake_up_check_time", expireTime).apply()
    }

    /**
     * Replaces the alarm with the same id, or adds it when the id is new (a new or copied alarm).
     */
    fun saveAlarm(alarm: Alarm) {
        // The action always returns true, so even an unchanged alarm is published and rewritten.
        updateAlarms { list ->
            val index = list.indexOfFirst { it.id == alarm.id }
            if (index >= 0) list[index] = alarm else list.add(alarm)
            true
        }
    }

    fun replaceAlarm(alarm: Alarm) {
        updateAlarms { list ->
            val index = list.indexOfFirst { it.id == alarm.id }
            if (index >= 0) {
                list[index] = alarm
                true
            } else {
                false
            }
        }
    }
}
// endregion
