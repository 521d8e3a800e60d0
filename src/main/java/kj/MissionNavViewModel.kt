package kj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Requests from the mission screen to the activity that hosts the alarm's missions. */
class MissionNavViewModel : ViewModel() {
    /** A handler the host installs; the mission screen hands values to it. */
    fun interface Request<T> {
        fun set(value: T)
    }

    val requestFinishMission = MutableLiveData<Unit?>()
    val requestRecreate = MutableLiveData<Boolean>()
    val requestShowAd = MutableLiveData<Boolean>()
    var requestPostMockDataEvent: Request<Any?>? = null
    var requestSetDismissible: Request<Boolean>? = null
}
