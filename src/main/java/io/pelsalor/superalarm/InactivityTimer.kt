package io.pelsalor.superalarm

import android.os.Handler
import android.os.Looper

/**
 * AlarmActivity's inactivity timer: when the user leaves a mission untouched for 10 s, [runnable]
 * returns to the alarm screen, which rings again. Off on the briefing screens ([setActive]).
 * [timeout] is -1 while no timeout has fired since the last interaction.
 */
class InactivityTimer(private val activity: AlarmActivity) {
    var timeout = -1f
        private set
    private var active = true

    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    val runnable = Runnable {
        val navController = activity.getNavController()
        if (active && !activity.isAlarmOff && navController.currentDestination?.id == R.id.navigation_mission) {
            timeout = 0f
            navController.popBackStack(R.id.navigation_alarm, false)
        }
    }

    fun setTimeout(value: Float) {
        timeout = value
    }

    fun setActive(active: Boolean) {
        this.active = active
        if (!active) handlerLazy.value.removeCallbacks(runnable)
    }
}
