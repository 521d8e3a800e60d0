package callback

import androidx.lifecycle.ViewModelProvider
import app.mission.MissionViewModel
import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment

/**
 * Runs once the verification screen's typing mission is in place (kind 1) and starts it: the
 * typing screen picks its sentence on the shared mission view model's start event.
 */
class CommitCallback(val fragment: AlreadyAwakeVerificationFragment, val kind: Int) : Runnable {
    override fun run() {
        ViewModelProvider(fragment.requireActivity())[MissionViewModel::class.java].startEvent.value = Unit
    }
}
