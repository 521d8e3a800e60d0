package util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.core.content.IntentCompat
import io.pelsalor.superalarm.data.Alarm

/** Device, intent and result helpers used by the alarm service and coroutine code. */
object ComparisonUtil {
    /** Whether the device is a handheld (not a watch, TV, car or appliance). */
    @JvmStatic
    fun isPhone(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_NORMAL

    /** The alarm an intent carries under KEY_ALARM, or null. */
    @JvmStatic
    fun getAlarmExtra(intent: Intent): Alarm? = IntentCompat.getParcelableExtra(intent, "KEY_ALARM", Alarm::class.java)

    /** A failed Result holding error. */
    @JvmStatic
    fun failureOf(error: Throwable): Any = Result.failure<Any?>(error)

    /** Throws the exception of a failed Result as a coroutine receives it; anything else passes. */
    @JvmStatic
    fun throwIfFailure(result: Any?) {
        if (result is Result<*>) {
            result.getOrThrow()
            return
        }
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }
}
