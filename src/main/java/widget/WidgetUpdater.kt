/*
 * Sends an update broadcast, carrying the widget ids, to each of this app's widget providers that
 * has widgets placed.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/** Asks every home-screen widget provider of this app (if any) to redraw. */
object WidgetUpdater {
    fun updateAll(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.installedProviders.filter { it.provider.packageName == context.packageName }.forEach { info ->
            val ids = manager.getAppWidgetIds(info.provider)
            // A provider with no placed widgets gets no broadcast, since there would be no ids to
            // update.
            if (ids.isNotEmpty()) {
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
                )
            }
        }
    }
}
