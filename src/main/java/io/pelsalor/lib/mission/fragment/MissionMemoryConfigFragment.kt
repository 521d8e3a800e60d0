/*
 * Settings screen for the memory mission: steppers edit the count and level of currentMission,
 * inherited from MissionConfigFragment, and each change calls updateCountText or updateLevelText
 * to refresh labels and buttons. The buttons keep the count in 1..10 and the level in 1..5 by
 * disabling themselves at the ends. The level also sets the size of the example memory view.
 */
package io.pelsalor.lib.mission.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b0.padForSystemBars
import databinding.MemoryQuizSettingsBinding
import com.google.android.material.button.MaterialButton
import app.mission.ui.MissionConfigFragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import yj.CacheRequest

class MissionMemoryConfigFragment: MissionConfigFragment() {

    private var binding: MemoryQuizSettingsBinding? = null

    override val defaultMission: Mission get() = Mission(missionTask = "MEMORY")
    override val viewModel: CacheRequest get() = CacheRequest.MEMORY_MISSION
    override fun getActionButton(): MaterialButton = binding!!.saveButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemoryQuizSettingsBinding.inflate(inflater, container, false)
        padForSystemBars(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            quizCount.setOnIndexChangedListener { newLevel ->
                currentMission.level = newLevel
                updateLevelText()
            }
            decreaseCountButton.setOnClickListener {
                // No clamping here: updateCountText disables the button at 1 and at 10.
                currentMission.count--
                updateCountText()
            }
            increaseCountButton.setOnClickListener {
                currentMission.count++
                updateCountText()
            }
            decreaseLevelButton.setOnClickListener {
                currentMission.level--
                updateLevelText()
            }
            increaseLevelButton.setOnClickListener {
                currentMission.level++
                updateLevelText()
            }
        }

        // Labels, buttons and the example view are set once from the loaded mission before any
        // click.
        updateCountText()
        updateLevelText()
    }

    fun updateCountText() {
        with(binding!!) {
            // The count is shown as a plain decimal; at a count of 10 only decrease is enabled.
            quizLevelLabel.text = String.format("%d", currentMission.count)
            decreaseCountButton.isEnabled = currentMission.count > 1
            increaseCountButton.isEnabled = currentMission.count < 10
        }
    }

    fun updateLevelText() {
        with(binding!!) {
            // A level outside 1..5 throws IllegalArgumentException, so currentMission.level must
            // stay in that range.
            quizLevel.text = when (currentMission.level) {
                1 -> getString(R.string.mission_level_very_easy)
                2 -> getString(R.string.mission_level_easy)
                3 -> getString(R.string.mission_level_normal)
                4 -> getString(R.string.mission_level_hard)
                5 -> getString(R.string.mission_level_very_hard)
                else -> throw IllegalArgumentException()
            }
            decreaseLevelButton.isEnabled = currentMission.level > 1
            increaseLevelButton.isEnabled = currentMission.level < 5
            // Keeps the index control in step when the level came from the buttons.
            quizCount.index = currentMission.level
            // The size is the level plus 2, so level 1 gives 3 and level 5 gives 7. Setting size
            // applies it, and shuffleTargets draws a new example pattern.
            memoryView.size = currentMission.level + 2
            memoryView.shuffleTargets()
        }
    }
}
