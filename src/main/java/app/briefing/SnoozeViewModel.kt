package app.briefing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.OneShotLiveData

/**
 * Each private one-shot event below is exposed through a public property that refers to the same
 * instance, so the view observes exactly what this class posts.
 */
class SnoozeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val firstSnoozeOptions = OneShotLiveData<Unit>()
    val firstSnoozeOptionsView: OneShotLiveData<Unit> = firstSnoozeOptions

    private val secondSnoozeOptions = OneShotLiveData<Unit>()
    val secondSnoozeOptionsView: OneShotLiveData<Unit> = secondSnoozeOptions

    private val thirdSnoozeOptions = OneShotLiveData<Unit>()
    val thirdSnoozeOptionsView: OneShotLiveData<Unit> = thirdSnoozeOptions

    private val fourthSnoozeOptions = OneShotLiveData<Unit>()
    val fourthSnoozeOptionsView: OneShotLiveData<Unit> = fourthSnoozeOptions

    private val fifthSnoozeOptions = OneShotLiveData<Unit>()
    val fifthSnoozeOptionsView: OneShotLiveData<Unit> = fifthSnoozeOptions

    private val sixthSnoozeOptions = OneShotLiveData<Unit>()
    val sixthSnoozeOptionsView: OneShotLiveData<Unit> = sixthSnoozeOptions

    // Snooze count kept in the saved state, starting at 0
    val snoozeCountState: MutableLiveData<Int> = savedStateHandle.getLiveData("KEY_SNOOZE_COUNT", 0)
    /**
     * This is the same object as snoozeCountState, so writes through either one reach the
     * saved-state entry "KEY_SNOOZE_COUNT" and survive process recreation.
     */
    val snoozeCount: MutableLiveData<Int> = snoozeCountState

}
