/*
 * Registers one notification channel at startup, taking its id, name and description from string
 * resources and using default importance. It declares an empty dependency list and does nothing if
 * the system returns no NotificationManager.
 */
package io.pelsalor.lib.sc.initializer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import io.pelsalor.superalarm.R
import startup.ComponentInitializer

class ManagersInitializer : ComponentInitializer {
    override fun dependencies() = listOf<Class<ComponentInitializer>>()
    override fun create(context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (notificationManager != null) {
            val channelId = context.getString(R.string.sc_channel_id)
            val channelName = context.getString(R.string.sc_channel_name)
            val channelDescription = context.getString(R.string.sc_channel_description)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = channelDescription
            }
            // Creating a channel whose id already exists only updates its name and description, so
            // running this again does not add a second channel.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
