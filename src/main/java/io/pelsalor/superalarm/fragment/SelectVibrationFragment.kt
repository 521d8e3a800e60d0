package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import databinding.FragmentSelectVibrationBinding
import ui.decor.GroupedItemDecoration
import insets.applyInsets
import kotlinx.coroutines.launch
import app.alarm.ui.AlarmEditFragment
import ui.OptionAdapter
import app.alarm.ui.VibrationListLoader
import app.alarm.VibrationHelper

class SelectVibrationFragment : AlarmEditFragment() {
    var binding: FragmentSelectVibrationBinding? = null
    val adapter = OptionAdapter(this, 0)
    /**
     * Lazy, so requireContext() is not called before the fragment is attached. Touching it in
     * onDestroyView creates the helper if it was never used.
     */
    private val vibrator by lazy { VibrationHelper(requireContext()) }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectVibrationBinding.inflate(inflater, container, false)
        // Insets go to the bottom view, not the root.
        applyInsets(binding!!.bottom)
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        vibrator.apply {
            // Stops any vibration still running when the screen's view goes away.
            cancel()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.also {
            it.alarm = alarm
            it.volumeList.also {
                adapter.setEnabled(alarm.isVibrationOn)
                it.adapter = adapter
                it.itemAnimator = null
                it.addItemDecoration(
                    GroupedItemDecoration(
                        it.context,
                    )
                )
            }
            lifecycleScope.launch {
                VibrationListLoader(this@SelectVibrationFragment, 1)
                    .invoke(this)
            }
            it.volumeSlider
                .addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        alarm = alarm.copy(vibrationAmplitude = value)
                    }
                }
            it.volumeSwitch.setOnClickListener {
                // The switch and the check both flip the stored flag rather than reading the
                // widget's own checked state. This keeps the two in agreement.
                alarm = alarm.copy(isVibrationOn = !alarm.isVibrationOn)
            }
            it.volumeCheck.setOnClickListener {
                alarm = alarm.copy(isVibrationOn = !alarm.isVibrationOn)
            }
        }
    }
    
}
