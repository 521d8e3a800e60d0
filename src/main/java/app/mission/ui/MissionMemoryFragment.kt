/*
 * Shows a quiz view whose size grows with the mission's level, and hands its state changes and
 * touches to helper objects that receive this fragment. The binding exists only between
 * onCreateView and onDestroyView, and the MissionViewModel is shared with the hosting activity.
 */
package app.mission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.messaging.MessageHolder
import databinding.MemoryTipsBinding
import io.pelsalor.lib.mission.data.Mission
import touch.TouchListener
import viewmodel.MissionViewModel

class MissionMemoryFragment : Fragment() {

    private var _binding: MemoryTipsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    private val mission by argument<Mission>()
    val viewModelLazy = activityViewModels<MissionViewModel>()
    private val viewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemoryTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.actions.observe(viewLifecycleOwner, handleUiAction())

        // The size is the level plus two, so level 1 gives 3 and level 3 gives 5.
        binding.quiz.size = mission.level + 2
        binding.quiz.setOnStateChangedListener(MessageHolder(this))
        binding.quiz.setOnTouchListener(TouchListener(this, 2))
    }
}
