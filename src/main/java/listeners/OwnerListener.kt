package listeners

import androidx.lifecycle.ProcessLifecycleOwner

/** Tells the process lifecycle owner when an activity resumes. */
class OwnerListener(val owner: ProcessLifecycleOwner, val kind: Int) {
    fun onResume() = owner.activityResumed()
}
