package tracking

import androidx.lifecycle.MutableLiveData

/**
 * True once fresh remote settings are active; the alarm list then redraws its menu and banners.
 */
object StatusHolder {
    val liveData = MutableLiveData<Boolean>()
}
