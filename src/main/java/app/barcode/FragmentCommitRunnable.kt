package app.barcode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.MissionViewModel

/** Runs when a fragment transaction commits: kind 1 starts the mission that replaced [owner]. */
class FragmentCommitRunnable(owner: Fragment, private val kind: Int) : Runnable {
    private val activity = owner.requireActivity()

    override fun run() {
        if (kind == 1) ViewModelProvider(activity)[MissionViewModel::class.java].startEvent.value = Unit
    }
}
