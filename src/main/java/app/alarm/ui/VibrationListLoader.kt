package app.alarm.ui

import app.tasks.BackgroundTask
import app.vibration.VibrationItem
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.SelectVibrationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VibrationListLoader(
    private val fragment: SelectVibrationFragment,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Id 0 loads in the caller's context. Any other id runs the id 0 loader on Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (id == 0) {
            loadVibrations()
        } else {
            withContext(Dispatchers.IO, VibrationListLoader(fragment, 0))
        }
    }

    private suspend fun loadVibrations() {
        val list = mutableListOf(
            VibrationItem(
                0x1,
                fragment.getString(R.string.vibrations),
                8
            )
        )
        // Each entry has the form "name/resource"
        val entries = fragment.resources.getStringArray(R.array.vibrations)
        for (entry in entries) {
            // With limit 2, any further "/" stays in the resource part. An entry with no "/"
            // yields one part, and parts[1] throws.
            val parts = entry.split("/", limit = 2)
            val name = parts[0]
            val resourceName = parts[1]
            list.add(VibrationItem(name, 0x2, name, resourceName))
        }

        val main = Dispatchers.Main
        // The finished list goes back on Dispatchers.Main, so the fragment is touched on the UI
        // thread.
        withContext(main, BackgroundTask(fragment, list, null, 2) as suspend CoroutineScope.() -> Any?)
    }
}
