/*
 * Shows a bottom sheet that hosts the configuration screen for the mission passed in its
 * arguments. The config fragment is chosen by the mission id and added as a child with no mission
 * of its own. The sheet then watches the previous back stack entry's saved state for a result
 * mission and closes itself when one is set. If no mission argument is present, the sheet closes
 * at once.
 */
package io.pelsalor.superalarm.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.pelsalor.lib.mission.data.MissionTask
import io.pelsalor.lib.mission.fragment.MissionMathConfigFragment
import io.pelsalor.lib.mission.fragment.MissionMemoryConfigFragment
import io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment
import io.pelsalor.lib.mission.fragment.MissionStepConfigFragment
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.databinding.FragmentFirstMissionConfigSheetBinding

class FirstMissionConfigSheetFragment : BottomSheetDialogFragment() {

    /**
     * Lazy, so the arguments are read on first use in onViewCreated.
     */
    private val mission: Lazy<MissionTask?> = lazy { arguments?.getParcelable<MissionTask>("KEY_MISSION") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentFirstMissionConfigSheetBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mission = mission.value ?: run {
            findNavController().popBackStack()
            // Returning here means no child fragment and no result observer are set up.
            return
        }

        // An id outside these seven cases throws and crashes the screen.
        val fragment: Fragment = when (mission.id) {
            "MATH" -> MissionMathConfigFragment()
            "BARCODE" -> MissionBarcodeConfigFragment()
            "MEMORY" -> MissionMemoryConfigFragment()
            "OBJECT" -> MissionObjectConfigFragment()
            "SHAKE" -> MissionShakeConfigFragment()
            "STEP" -> MissionStepConfigFragment()
            "TYPING" -> MissionTypingConfigFragment()
            else -> throw IllegalArgumentException("Unknown mission task: ${mission.id}")
        }
        // The config screen starts without an existing mission
        fragment.arguments = bundleOf("KEY_MISSION" to null)
        // The child fragment manager ties the config screen to this sheet's lifetime, and replace
        // avoids stacking a second copy in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<MissionTask>("KEY_RESULT_MISSION")
            ?.observe(viewLifecycleOwner) {
                findNavController().popBackStack()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the parent class creates a BottomSheetDialog; any other dialog type fails the
        // cast.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The fragment's view is attached by the time the dialog shows, so its parent
            // container exists here and can have fitsSystemWindows turned off.
            setOnShowListener {
                (view?.parent as? View)?.fitsSystemWindows = false
            }
        }
    }
}
