package app.briefing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity and the ringtone screen while a ringtone is previewed: the volume keys
 * pressed, as steps (+1 up, -1 down), which the screen applies to its volume slider.
 */
class PreviewViewModel : ViewModel() {
    val events = MutableLiveData<Int>()
}
