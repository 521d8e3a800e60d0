/*
 * Loads one of the view model's two ringtone lists from RingtoneRepository, chosen by kind, and
 * publishes it on the main dispatcher.
 */
package app.briefing

import io.pelsalor.superalarm.manager.RingtoneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RingtoneLoadLambda(
    private val kind: Int,
    private val viewModel: RingtoneViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kind 0 fills the theme list with system ringtones first, then bundled ones; any
            // other kind loads the custom list.
            0 -> {
                // Bundled ringtones
                val bundled = RingtoneRepository.bundledRingtones
                val merged = RingtoneRepository.systemRingtones + bundled
                // A LiveData value may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.bundledRingtonesMutable.value = merged
                }
            }
            else -> {
                // Custom ringtones
                val custom = RingtoneRepository.customRingtones
                withContext(Dispatchers.Main) {
                    viewModel.customRingtonesMutable.value = custom
                }
            }
        }
    }
}
