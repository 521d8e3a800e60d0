package io.pelsalor.superalarm

import android.content.res.Configuration
import java.util.Locale

/**
 * The app's Application: di.BaseApplication builds the singleton component on create. Keeps the
 * current locale that LocalizedActivity applies to each activity.
 */
class Application : di.BaseApplication() {
    /**
     * Creates the channels AlarmService and AlarmReceiver post on (ringing alarm, wake-up check)
     * as the process starts (onCreate is the DI base's and final).
     */
    override fun attachBaseContext(base: android.content.Context) {
        super.attachBaseContext(base)
        val channels = listOf(
            android.app.NotificationChannel("io.pelsalor.superalarm.CHANNEL_ALARM", base.getString(R.string.channel_alarm_name), android.app.NotificationManager.IMPORTANCE_HIGH),
            android.app.NotificationChannel("io.pelsalor.superalarm.CHANNEL_WAKE_UP_CHECK", base.getString(R.string.channel_wake_up_check_name), android.app.NotificationManager.IMPORTANCE_HIGH),
        )
        channels.forEach { it.setSound(null, null) }
        base.getSystemService(android.app.NotificationManager::class.java)?.createNotificationChannels(channels)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentLocale = newConfig.locales[0]
    }

    companion object {
        @JvmStatic
        var currentLocale: Locale = Locale.getDefault()
    }
}
