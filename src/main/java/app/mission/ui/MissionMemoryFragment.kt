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
    private val binding get() = _binding!!
    private val mission by argument<Mission>()
    private val viewModel by activityViewModels<MissionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemoryTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle so the observer stops when the view is destroyed and binding
        // becomes null.
        viewModel.actions.observe(viewLifecycleOwner, handleUiAction())

        // Grid size follows the mission level: level 1 gives 3, level 3 gives 5.
        binding.memoryView.setSize(mission.level + 2)
        binding.memoryView.setOnStateChangedListener(MessageHolder(this))
        binding.memoryView.setOnTouchListener(TouchListener(this, 2))
    }
}
