package app.mission.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * What a mission screen does on the view model's "start a round" action: the memory grid shows a
 * new pattern; the sensor missions have no rounds.
 */
fun Fragment.handleUiAction(): Observer<Any?> = Observer {
    if (this is MissionMemoryFragment && view != null) binding.quiz.shuffleTargets()
}
