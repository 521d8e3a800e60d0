package app.loader

import io.pelsalor.superalarm.manager.RingtoneRepository

/** Kind 4: reloads the ringtone lists on the IO dispatcher. */
class BackgroundTask(private val kind: Int) {
    suspend fun run() {
        RingtoneRepository.runInIoContext()
    }
}
