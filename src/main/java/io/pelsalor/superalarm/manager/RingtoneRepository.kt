/*
 * Holds the app-wide ringtone lists as lateinit fields that initialize fills, with systemRingtones
 * later replaced by RingtoneLoadTask. initialize must run before defaultName, defaultData or
 * bundledRingtones are read, and findRingtoneForTheme needs both systemRingtones and
 * bundledRingtones set. Bundled entries come from a string array of "name/data" items, while
 * custom entries are listed from a directory on every read. Background work runs on scope, which
 * uses the IO dispatcher.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import common.hasStorageAccess
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.RingtoneTheme
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loader.DataLoadTask
import app.loader.StartupTask

internal object RingtoneRepository {
    /**
     * SupervisorJob keeps one failing launched job from cancelling the scope or its other jobs.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    lateinit var defaultName: String
    lateinit var defaultData: String
    lateinit var bundledRingtones: List<RingtoneInfo>
    lateinit var systemRingtones: List<RingtoneInfo>
    /**
     * initialize sets this to an empty list; findRingtoneForTheme builds its own combined list and
     * does not read it.
     */
    lateinit var allRingtones: List<RingtoneInfo>
    /**
     * Set only when storage access is granted, which is why customRingtones checks isInitialized
     * first.
     */
    lateinit var customRingtonesDir: File

    /** The ringtones the user added: the files in customRingtonesDir, by name; empty when unset. */
    val customRingtones: List<RingtoneInfo>
        get() = if (!::customRingtonesDir.isInitialized) emptyList()
        else customRingtonesDir.listFiles().orEmpty().map { RingtoneInfo(it.nameWithoutExtension, it.absolutePath) }
    /**
     * Suspends the caller until DataLoadTask(7) finishes on the IO dispatcher.
     */
    suspend fun runInIoContext() {
        withContext(Dispatchers.IO) { DataLoadTask(7).run() }
    }

    fun findRingtoneForTheme(theme: RingtoneTheme): RingtoneInfo {
        // This local shadows the field: system entries first, then bundled ones.
        val allRingtones = systemRingtones + bundledRingtones
        val matchingRingtones =
            allRingtones.filter { RingtoneTheme.fromRingtoneName(it.name) == theme }

        // If both lists are empty, random() on the empty list throws NoSuchElementException.
        return if (matchingRingtones.isEmpty()) {
            allRingtones.random() // No matches? Choose from the whole set.
        } else {
            matchingRingtones.random() // Found matches? Choose randomly from those.
        }
    }

    fun initialize(context: Context) {

        val ringtoneStrings = context.resources.getStringArray(R.array.ringtones)

        // The first entry is the default ringtone
        val (initName, initData) = ringtoneStrings[0].split("/", limit = 2)
        defaultName = initName
        defaultData = initData
        // Map the ringtone strings to RingtoneInfo objects
        bundledRingtones = ringtoneStrings.map { ringtoneString ->
            val split = ringtoneString.split("/", limit = 2)

            RingtoneInfo(name = split[0], data = split[1])
        }
        // Set to empty now so reads before background loading do not throw on an unset lateinit
        // field.
        systemRingtones = emptyList()
        allRingtones = emptyList()
        // Without storage access, customRingtonesDir stays unset and no background task is
        // started.
        if (context.hasStorageAccess()) {
            // Custom ringtones directory setup
            customRingtonesDir = File(context.filesDir, "custom_ringtones")
            if (!customRingtonesDir.exists()) {
                customRingtonesDir.mkdirs()
            }
            // Continue loading in the background
            scope.launch { StartupTask(context, 2).run() }
        }
    }
}
