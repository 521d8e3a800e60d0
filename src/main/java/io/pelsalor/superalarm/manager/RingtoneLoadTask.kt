/*
 * Reads the device's ringtone and alarm sounds into RingtoneRepository.systemRingtones and deletes
 * aged files from the cache's support_images folder. loadSystemRingtones always assigns
 * systemRingtones before returning, even when the manager, the cursor or single rows fail, so
 * readers get an empty or partial list rather than an unset field. deleteOldSupportImages judges
 * each file by its last-modified time against SupportImageCache.cacheDurationMillis.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import android.media.RingtoneManager
import java.io.File
import support.SupportImageCache

internal class RingtoneLoadTask(private val context: Context) {

    fun loadSystemRingtones() {
        val ringtoneList = mutableListOf<RingtoneInfo>()
        val ringtones = try {
            // Both types are OR-ed into one mask, so ringtones and alarm sounds come through a
            // single cursor.
            RingtoneManager(context).apply { setType(RingtoneManager.TYPE_RINGTONE or RingtoneManager.TYPE_ALARM) }
        } catch (e: Exception) {
            // Publishing the empty list here keeps the lateinit field set even when the manager
            // cannot be built.
            RingtoneRepository.systemRingtones = ringtoneList
            return
        }

        val ringtoneCursor = try {
            ringtones.cursor
        } catch (e: Exception) {
            null
        }
        try {
            ringtoneCursor?.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val name = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                        // The cursor's current row position is the index the manager uses to build
                        // that row's URI.
                        val data = ringtones.getRingtoneUri(cursor.position).toString()

                        ringtoneList.add(RingtoneInfo(name, data))
                    } catch (e: Exception) {
                        // Skip entries that cannot be read
                    }
                }
            }
        } catch (e: Exception) {
            // Keep whatever was read before the failure
        }
        RingtoneRepository.systemRingtones = ringtoneList
    }

    /**
     * Returns null when the folder is missing or cannot be listed, and Unit after a pass over its
     * files.
     */
    fun deleteOldSupportImages(): Unit? {
        val currentTime = System.currentTimeMillis()
        val files = File(context.cacheDir, "support_images").listFiles() ?: return null
        files.forEach { file ->
            val lastModified = file.lastModified()

            // Calculate the difference in milliseconds
            val difference = currentTime - lastModified

            // Check if the difference is greater than the threshold
            if (difference > SupportImageCache.cacheDurationMillis) {
                file.delete()
            }
        }
        return Unit
    }
}
