package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import io.pelsalor.lib.mission.data.Mission

/**
 * The mission state an alarm's mission screens share through their activity: rounds start on
 * [startEvent], a solved round plays the correct sound and advances the host's quiz index, a wrong
 * answer plays the incorrect sound.
 */
class MissionViewModel : ViewModel() {
    /** An event: an observer gets the values set after it subscribed, not the one before. */
    class Event<T> : MutableLiveData<T>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            var old = isInitialized
            super.observe(owner) { if (old) old = false else observer.onChanged(it) }
        }
    }

    val mission = MutableLiveData<Mission>()
    /** Starts a round (a new pattern, sentence or frame); a screen that starts observing starts its first. */
    val startEvent = MutableLiveData(Unit)
    val actions: LiveData<Unit> get() = startEvent
    val readyEvent: LiveData<Unit> get() = startEvent
    val inputEnabled = MutableLiveData(true)
    val qachange: LiveData<Boolean> get() = inputEnabled
    val incorrectEvent = Event<Unit?>()
    val playIncorrectSound: LiveData<Unit?> get() = incorrectEvent
    val playCorrectSound = Event<Unit>()
    val incrementIndex = Event<Unit>()
    val completion = Event<Unit>()
    val interaction = MutableLiveData<Unit>()
    val missionUnavailable = MutableLiveData<Unit?>()
    val requestPermissionEvent = e0_2<Unit?>()
    val alternativeMission = Event<Mission>()
    val postMockDataEvent = Event<Any?>()
    val setDismissible = MutableLiveData<Boolean>()

    fun onInteractionStarted() { interaction.value = Unit }
    fun onUserInput() = onInteractionStarted()
    fun recordStep() = onInteractionStarted()
    fun cancelTimer() = onInteractionStarted()

    fun invalidMission() { missionUnavailable.value = null }

    fun onAlternativeMissionSelected(mission: Mission) { alternativeMission.value = mission }

    /** A solved round: the host counts it and finishes after the mission's last one. */
    fun onCorrectAnswer() {
        playCorrectSound.value = Unit
        completion.value = Unit
        incrementIndex.value = Unit
    }

    /** Done with the current round; the next round (if the host stays) starts. */
    fun done() {
        onCorrectAnswer()
        startEvent.value = Unit
    }

    /** The memory grid's rounds: a reset grid starts a new pattern; a judged pattern counts or sounds wrong. */
    fun onReset() { startEvent.value = Unit }
    fun onIncorrect() { incorrectEvent.value = Unit }
    fun onCorrect() = onCorrectAnswer()

    fun onStepsCompleted() = done()

    /** The typing screen: a typed sentence counts at once, and after a pause the next one is picked. */
    fun onSentenceCompleted() = onCorrectAnswer()
    fun showNextSentence() { startEvent.value = Unit }

    fun onObjectDetected() = onCorrectAnswer()

    /** Input stops counting once a round is decided, and counts again when the next one starts. */
    fun stop() { inputEnabled.value = false }
    fun start() { inputEnabled.value = true }

    /** After a decided round's pause (posted by the mission screens): input counts again and the next round starts. */
    fun continueAfterDelay() {
        start()
        startEvent.value = Unit
    }
    fun proceedAfterDelay() = continueAfterDelay()
    /** After the already-awake check's pause, the check counts as passed. */
    fun verifyAfterDelay() { completion.value = Unit }
}
