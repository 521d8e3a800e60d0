package app.alarm.ui

import android.os.Bundle
import android.view.View
import io.pelsalor.superalarm.data.Alarm

abstract class AlarmEditFragment : t2.x_2() {
    lateinit var newAlarm: Alarm
    /** The alarm as edited so far; setting it also hands it back to the edit screen. */
    var alarm: Alarm
        get() = newAlarm
        set(value) = updateAlarm { value }
    /**
     * Wraps ArgumentLambda kind 0, which requires a "KEY_ALARM" argument.
     */
    val defaultAlarm: kl.j_2 = kl.j_2(ArgumentLambda(this, 0))

    final override fun P(bundle: Bundle) {
        // Nothing is saved until S has set newAlarm.
        if (::newAlarm.isInitialized) {
            bundle.putParcelable("KEY_NEW_ALARM", newAlarm)
        }
    }

    // Restores the edited alarm, or starts from a copy of the passed one.
    override fun S(view: View, bundle: Bundle?) {
        if (bundle != null) {
            // A saved edit takes priority. A bundle without one falls back to a fresh copy of the
            // argument.
            val alarm = com.bumptech.glide.d_2.V(bundle, "KEY_NEW_ALARM", Alarm::class.java)
            newAlarm = alarm ?: (defaultAlarm.getValue() as Alarm).copy()
        }
        // On first creation the edits work on a copy, so the argument Alarm itself is not
        // reassigned.
        if (!::newAlarm.isInitialized) {
            newAlarm = (defaultAlarm.getValue() as Alarm).copy()
        }
    }

    fun updateAlarm(argument: () -> Any?) {
        newAlarm = argument.invoke() as Alarm
        val alarm = newAlarm
        // newAlarm is updated even when there is no entry or saved state to receive the result.
        val entry = com.bumptech.glide.d_2.R(this).l()
        if (entry != null) {
            val savedState = entry.b()
            if (savedState != null) {
                savedState.d(alarm, "KEY_ALARM_RESULT")
            }
        }
    }
}
