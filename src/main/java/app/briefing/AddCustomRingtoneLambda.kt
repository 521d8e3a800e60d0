/*
 * Adds a picked audio Uri as a custom ringtone. The repository call runs on the IO dispatcher; the
 * result is then either merged into the view model's custom list and selected, or reported as a
 * failure message.
 */
package app.briefing

import android.app.Application
import android.net.Uri
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.RingtoneInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    class AddCustomRingtoneLambda(

        private val scope: CoroutineScope,

        private val uri: Uri,

        private val viewModel: RingtoneViewModel

    ) {

        suspend operator fun invoke() {
            val ringtone = withContext(Dispatchers.IO) {
                val ringtoneManager = RingtoneRepositoryCopy(viewModel.getApplication<Application>().applicationContext)
                ringtoneManager.addCustomRingtone(uri)
            }

            if (ringtone != null) {
                // orEmpty covers a null list, and the list is re-sorted by name after the append,
                // so [Bell, Zed] plus Chime gives [Bell, Chime, Zed].
                viewModel.customRingtonesMutable.value = viewModel.customRingtonesMutable.value.orEmpty()
                    .plus(ringtone)
                    .sortedWith(compareBy<RingtoneInfo> { it.name })
                viewModel.selectRingtone(ringtone.name, ringtone.data, RingtoneType.Custom)
            } else {
                viewModel.loadingMutable.value = "Failed to add custom ringtone"
            }
        }
    }
