package core

import android.content.Context

/**
 * Backups after an update. The app keeps no data of its own to back up beyond what Android's
 * auto backup already covers, so there is nothing to do.
 */
object BackupManager {
    fun checkAndPerformAutoBackup(context: Context) {}
}
