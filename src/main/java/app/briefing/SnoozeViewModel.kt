package app.briefing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.OneShotLiveData

/**
 * Each one-shot event below (posted by the screens) is also exposed through a second property
 * that refers to the same instance, so the activity observes exactly what is posted.
 */
class SnoozeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val firstSnoozeOptions = OneShotLiveData<Unit?>()
    val firstSnoozeOptionsView: OneShotLiveData<Unit?> = firstSnoozeOptions

    val secondSnoozeOptions = OneShotLiveData<Unit?>()
    val secondSnoozeOptionsView: OneShotLiveData<Unit?> = secondSnoozeOptions

    val thirdSnoozeOptions = OneShotLiveData<Unit?>()
    val thirdSnoozeOptionsView: OneShotLiveData<Unit?> = thirdSnoozeOptions

    val fourthSnoozeOptions = OneShotLiveData<Unit?>()
    val fourthSnoozeOptionsView: OneShotLiveData<Unit?> = fourthSnoozeOptions

    val fifthSnoozeOptions = OneShotLiveData<Unit?>()
    val fifthSnoozeOptionsView: OneShotLiveData<Unit?> = fifthSnoozeOptions

    val sixthSnoozeOptions = OneShotLiveData<Unit?>()
    val sixthSnoozeOptionsView: OneShotLiveData<Unit?> = sixthSnoozeOptions

    // Snooze count kept in the saved state, starting at 0
    val snoozeCountState: MutableLiveData<Int> = savedStateHandle.getLiveData("KEY_SNOOZE_COUNT", 0)
    /**
     * This is the same object as snoozeCountState, so writes through either one reach the
     * saved-state entry "KEY_SNOOZE_COUNT" and survive process recreation.
     */
    val snoozeCount: MutableLiveData<Int> = snoozeCountState

    /*
     * One-shot events the alarm activity acts on: first dismiss (start the missions), second
     * snooze, third the alarm screen's mission buttons (start the missions), fourth leave the
     * briefing, fifth wake-up check confirmed, sixth user activity (restarts the inactivity timer).
     */
    fun onDismissClick() = firstSnoozeOptions.k(Unit)

    fun onSnoozeClick() = secondSnoozeOptions.k(Unit)

    fun onEditClick() = thirdSnoozeOptions.k(Unit)

    /** Ends the snooze early: the alarm is dismissed now, as from the alarm screen. */
    fun onCancelClick() = firstSnoozeOptions.k(Unit)

}
