package app.briefing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.RingtoneInfo

class RingtoneViewModel(

    application: Application

) : AndroidViewModel(application) {



    // Bundled Ringtones

    val bundledRingtonesMutable = MutableLiveData<List<RingtoneInfo>?>()

    /**
     * The mutable backing fields for bundled, custom and error lists are public so the loader
     * classes can write them directly. Only theme and selection stay private.
     */
    val bundledRingtones: LiveData<List<RingtoneInfo>?> get() = bundledRingtonesMutable



    // Theme Selection

    private val themeMutable = MutableLiveData<RingtoneTheme?>()

    val theme: LiveData<RingtoneTheme?> get() = themeMutable



    // Selected Ringtone

    private val selectedRingtoneMutable = MutableLiveData<RingtoneInfo?>()

    val selectedRingtone: LiveData<RingtoneInfo?> get() = selectedRingtoneMutable



    // Custom Ringtones

    val customRingtonesMutable = MutableLiveData<List<RingtoneInfo>?>(emptyList())

    /**
     * Starts as an empty list, not null.
     */
    val customRingtones: LiveData<List<RingtoneInfo>?> get() = customRingtonesMutable



    // Ringtone list that newly added custom ringtones are merged into

    val errorMutable = MutableLiveData<List<RingtoneInfo>?>(emptyList())

    val error: LiveData<List<RingtoneInfo>?> get() = errorMutable



    // Error message of the last failed operation (null when none)

    val loadingMutable = MutableLiveData<String?>()

    val loading: LiveData<String?> get() = loadingMutable



    // Select ringtone; a custom ringtone also switches the theme to NOISY

    fun selectRingtone(name: String, data: String, type: RingtoneType) {

        // Only name and data are kept. The type only decides the theme.
        val selectedTone = RingtoneInfo(name, data)

        selectedRingtoneMutable.value = selectedTone

        // Non-custom types leave the current theme unchanged.
        if (type is RingtoneType.Custom) {

            themeMutable.value = RingtoneTheme.NOISY

        }

    }
}



// Runs the block, reporting any exception message through loadingMutable

suspend fun RingtoneViewModel.loadRingtoneSafely(block: AddCustomRingtoneLambda) {

    try {

        // Cleared before the block runs so an earlier message is not shown after a later success.
        // setValue requires the main thread.
        loadingMutable.value = null // Clear the previous error

        block()

    } catch (e: Exception) {

        // Handle errors and update loading state with error message

        loadingMutable.value = e.message ?: "An unknown error occurred"

    }

}
