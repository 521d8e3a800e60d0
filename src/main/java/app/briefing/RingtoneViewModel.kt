package app.briefing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.RingtoneInfo
import android.net.Uri
import androidx.lifecycle.viewModelScope
import io.pelsalor.superalarm.data.Alarm
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

    val themeMutable = MutableLiveData<RingtoneTheme>()

    val theme: LiveData<RingtoneTheme> get() = themeMutable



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

    /** The ringtone screen's tabs: bundled and system ringtones by theme, or the user's own. */
    enum class State { RandomTheme, RandomCustom }

    private val stateMutable = MutableLiveData<State>()
    val state: LiveData<State> get() = stateMutable

    /** System and bundled ringtones, shown on the theme tab filtered by theme. */
    val ringtones: LiveData<List<RingtoneInfo>?> get() = bundledRingtones
    val ringtoneSelection: LiveData<RingtoneInfo?> get() = selectedRingtone
    val customRingtoneSelection: LiveData<RingtoneInfo?> get() = selectedRingtone

    /** Custom ringtones hidden by a removal that can still be undone, by data. */
    private val removed = LinkedHashMap<String, RingtoneInfo>()

    /** Opens on the alarm's tab and theme (once per screen) and loads both ringtone lists. */
    fun setUp(alarm: Alarm) {
        if (stateMutable.value != null) return
        val type = alarm.ringtoneType
        val isCustom = type is RingtoneType.Custom || type is RingtoneType.RandomCustom
        stateMutable.value = if (isCustom) State.RandomCustom else State.RandomTheme
        themeMutable.value = (type as? RingtoneType.Random)?.theme
            ?: RingtoneTheme.fromRingtoneName(alarm.ringtoneName) ?: RingtoneTheme.NOISY
        selectedRingtoneMutable.value = RingtoneInfo(alarm.ringtoneName, alarm.ringtoneData)
        viewModelScope.launch {
            RingtoneLoadLambda(0, this@RingtoneViewModel)(this)
            RingtoneLoadLambda(1, this@RingtoneViewModel)(this)
        }
    }

    fun setTab(state: State) {
        stateMutable.value = state
    }

    fun setTheme(theme: RingtoneTheme) {
        themeMutable.value = theme
    }

    /** Copies the picked audio file into the app as a custom ringtone and selects it. */
    fun addCustomRingtone(uri: Uri) {
        viewModelScope.launch { loadRingtoneSafely(AddCustomRingtoneLambda(this, uri, this@RingtoneViewModel)) }
    }

    /** Hides a custom ringtone until the removal is undone or made final. */
    fun removeCustomRingtone(data: String) {
        val list = customRingtonesMutable.value.orEmpty()
        list.firstOrNull { it.data == data }?.let { removed[data] = it }
        customRingtonesMutable.value = list.filterNot { it.data == data }
    }

    fun restoreCustomRingtone(data: String) {
        val ringtone = removed.remove(data) ?: return
        customRingtonesMutable.value = (customRingtonesMutable.value.orEmpty() + ringtone).sortedBy { it.name }
    }

    /** Makes a removal final: the copied file is deleted. */
    fun deleteCustomRingtone(data: String) {
        if (removed.remove(data) != null) viewModelScope.launch(Dispatchers.IO) { File(data).delete() }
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
