/*
 * Receives broadcasts and acts according to the kind given at construction: kind 0 reacts only to
 * locale changes, and any other kind invalidates the cached ad debug logging state.
 */
package app.loader

import adutil.AdDebugSettings
import ads.AdDebugFlags
import ads.AdLog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppEventReceiver(private val kind: Int) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    when (kind) {
      0 -> {
        // All other actions are ignored; on a locale change, StartupTask 1 reloads typing
        // sentences on an IO coroutine.
        if (intent.action == "android.intent.action.LOCALE_CHANGED") {
          val scope = CoroutineScope(Dispatchers.IO)
          scope.launch { StartupTask(context, 1).run() }
        }
      }

      else -> {
        // Both flags are reset together under the shared lock, and refresh runs only after the
        // lock is released.
        synchronized(AdDebugFlags.lock) {
          AdDebugFlags.loggingEnabled = false
          AdDebugFlags.enablementChecked = false
          AdLog.log("Ad debug logging enablement is out of date.")
        }
        AdDebugSettings.refresh(context)
      }
    }
  }
}
