/*
 * Sequences startup loading by taskId. Id 0 loads saved sentences, then the built-in typing
 * sentences, then calls SentenceStore.reset on the main thread; id 1 skips the saved load. Any
 * other id loads system ringtones on IO and then calls RingtoneRepository.runInIoContext.
 */
package app.loader

import android.content.Context
import io.pelsalor.superalarm.manager.RingtoneLoadTask
import io.pelsalor.superalarm.manager.RingtoneRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class StartupTask(private val context: Context, private val taskId: Int) {

  suspend fun run() {
    when (taskId) {
      0 -> {
        coroutineScope { DataLoadTask(2).run() }
        coroutineScope { TypingSentenceLoader(context).run() }
        withContext(Dispatchers.Main) { DataLoadTask(1).run() }
      }

      1 -> {
        coroutineScope { TypingSentenceLoader(context).run() }
        withContext(Dispatchers.Main) { DataLoadTask(3).run() }
      }

      else -> {
        withContext(Dispatchers.IO) { RingtoneLoadTask(context).loadSystemRingtones() }
        RingtoneRepository.runInIoContext()
      }
    }
  }
}
