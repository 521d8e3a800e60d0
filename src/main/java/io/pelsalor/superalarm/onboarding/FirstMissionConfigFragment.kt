/*
 * Onboarding screen that embeds the setup screen for one mission task, chosen by the MISSION_TASK
 * argument. onViewCreated reads that argument, leaves the screen when it is null, titles the
 * action bar, places the matching config fragment in config_container, and then watches this
 * entry's saved state for a returned Mission. The result is handled by a ResultCallback wrapped in
 * FunctionObserver2.
 */
package io.pelsalor.superalarm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pelsalor.lib.mission.data.MissionTask
import io.pelsalor.lib.mission.fragment.MissionMathConfigFragment
import io.pelsalor.lib.mission.fragment.MissionMemoryConfigFragment
import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment
import io.pelsalor.lib.mission.fragment.MissionStepConfigFragment
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import io.pelsalor.superalarm.R
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.ResultCallback

internal class FirstMissionConfigFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_first_mission_config, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result pops this screen off the back stack, and nothing below runs.
        val mission = com.bumptech.glide.d_2.V(requireArguments(), "MISSION_TASK", MissionTask::class.java)
        if (mission == null) {
            findNavController().popBackStack()
            return
        }

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(mission.name))

        // Each known id maps to exactly one config screen; any other id throws
        // IllegalArgumentException during view creation.
        val fragment: Fragment = when (mission.id) {
            "MATH" -> MissionMathConfigFragment()
            "TYPING" -> MissionTypingConfigFragment()
            "MEMORY" -> MissionMemoryConfigFragment()
            "STEP" -> MissionStepConfigFragment()
            "BARCODE" -> MissionBarcodeConfigFragment()
            "OBJECT" -> MissionObjectConfigFragment()
            "SHAKE" -> MissionShakeConfigFragment()
            else -> throw IllegalArgumentException("Unknown mission task: ${mission.id}")
        }

        // The child receives a bundle whose KEY_MISSION is null rather than an existing Mission.
        fragment.arguments = bundleOf("KEY_MISSION" to null)
        // Show the mission's config screen inside the container
        childFragmentManager.beginTransaction()
            .replace(R.id.config_container, fragment)
            .commit()

        // Listens on this entry's saved state for KEY_RESULT_MISSION and hands it on to the entry
        // below. The observer is tied to the view lifecycle, so it stops with the view.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<io.pelsalor.lib.mission.data.Mission>("KEY_RESULT_MISSION")
            ?.observe(viewLifecycleOwner, FunctionObserver2(ResultCallback(this, this, 3), 5))
    }
}
