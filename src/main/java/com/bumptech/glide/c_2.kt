package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.HolidayManager
import org.tinylog.configuration.Configuration
import org.tinylog.provider.ProviderRegistry
import java.io.File
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import kotlin.math.roundToInt

/** App helpers: LiveData observation, alarm timing and selection, logging set-up, files. */
object c_2 {
    /** The logging provider; log calls are guarded by it being present. */
    @JvmStatic
    val b: Any? get() = ProviderRegistry.getLoggingProvider()

    /** Observes liveData while owner is at least started. */
    @JvmStatic
    fun <T> B(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Any?): Observer<T> =
        Observer<T> { onChanged(it) }.also { liveData.observe(owner, it) }

    /** Observes flow's values while owner is at least started. */
    @JvmStatic
    fun <T> B(flow: Flow<T>, owner: LifecycleOwner, onChanged: (T) -> Any?): Observer<T> =
        B(flow.asLiveData(), owner, onChanged)

    /**
     * Runs onChanged once, on liveData's first value (at once when it has one), then stops
     * observing: callers wait for data (holidays, the loaded list) before acting on it.
     */
    @JvmStatic
    fun <T> C(liveData: LiveData<T>, onChanged: (T) -> Any?): Observer<T> =
        object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                onChanged(value)
            }
        }.also { liveData.observeForever(it) }

    /**
     * The next time alarm rings after now: on its date when it has one, else on the next of its
     * repeat days (every day when it has none). Holidays are passed over when the alarm skips
     * them, and the first ring is passed over when the alarm skips the next one, unless
     * ignoreSkipNext.
     */
    @JvmStatic
    fun m(alarm: Alarm, now: LocalDateTime, ignoreSkipNext: Boolean): LocalDateTime {
        alarm.specificDate?.let { return it.atTime(alarm.time) }
        val holidays = if (alarm.isSkipHolidays) HolidayManager.holidays.value.orEmpty() else emptyMap()
        var skip = alarm.isSkipNext && !ignoreSkipNext && alarm.repeatDays.isNotEmpty()
        var day = now.toLocalDate()
        while (true) {
            val time = day.atTime(alarm.time)
            val ringsThatDay = alarm.repeatDays.isEmpty() ||
                (day.dayOfWeek.value in alarm.repeatDays && day !in holidays)
            if (time.isAfter(now) && ringsThatDay) {
                if (!skip) return time
                skip = false
            }
            day = day.plusDays(1)
        }
    }

    /**
     * The enabled alarm of list that rings first. Bit 4 of flags leaves the skip-next setting out
     * (the alarm shown as selected); without it the skipped ring is passed over (the next alarm).
     */
    @JvmStatic
    fun n(flags: Int, list: List<Any?>): Alarm? {
        val now = LocalDateTime.now()
        val ignoreSkipNext = flags and 4 != 0
        return list.filterIsInstance<Alarm>().filter { it.isEnabled }.minByOrNull { m(it, now, ignoreSkipNext) }
    }

    /** Sets up the app's log file when logging is not configured yet (receivers at boot). */
    @JvmStatic
    fun v(context: Context) {
        if (!Configuration.isFrozen()) {
            Configuration.set("writer.file", File(context.filesDir, "log.txt").absolutePath)
        }
    }

    /** The image file of a saved barcode. */
    @JvmStatic
    fun p(barcode: Barcode, context: Context): File = File(File(context.filesDir, "barcodes"), barcode.id + ".jpg")

    /**
     * Hands onSuccess the manufacturer's screen for extra permissions (pop-up, lock-screen and
     * background windows) to launch, or the app's details when there is none; onError runs when
     * neither can be launched.
     */
    @JvmStatic
    fun x(context: Context, onSuccess: (Intent) -> Any?, onError: () -> Any?) {
        val editor = Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.packageName)
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        try {
            try {
                onSuccess(editor)
            } catch (e: ActivityNotFoundException) {
                onSuccess(details)
            }
        } catch (e: Exception) {
            onError()
        }
    }

    /** Rounds to the nearest whole number. */
    @JvmStatic
    fun G(value: Float): Int = value.roundToInt()
}
