/*
 * Settings screen for the math mission: steppers edit the count and level of currentMission,
 * inherited from MissionConfigFragment, and each change calls updateCountText or updateLevelText
 * to refresh labels and buttons. The buttons keep the count in 1..10 and the level in 1..5 only by
 * disabling themselves at the ends. At the top level a balloon hint is shown under the preview
 * menu item.
 */
package io.pelsalor.lib.mission.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b0.padForSystemBars
import databinding.QuizSettingsBinding
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.Balloon
import app.mission.ui.MissionConfigFragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import app.util.createLevelExpression
import yj.CacheRequest

class MissionMathConfigFragment: MissionConfigFragment() {

    private var binding: QuizSettingsBinding? = null

    override val defaultMission: Mission get() = Mission(missionTask = "MATH")
    override val viewModel: CacheRequest get() = CacheRequest.MATH_MISSION
    override fun getActionButton(): MaterialButton = binding!!.saveButton
    /**
     * Built on first use, tied to the view's lifecycle, and cleared in onDestroyView so the next
     * view builds its own.
     */
    private var balloonInstance: Balloon? = null
    private val balloon: Balloon
        get() = balloonInstance ?: Balloon.Builder(requireContext())
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
            .also { balloonInstance = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuizSettingsBinding.inflate(inflater, container, false)
        padForSystemBars(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        balloonInstance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            quizCount.setOnIndexChangedListener { newLevel ->
                currentMission.level = newLevel
                updateLevelText()
            }
            decreaseCountButton.setOnClickListener {
                // No clamping here: the limit comes from updateCountText disabling the button at 1
                // and at 10.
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

        // Labels and buttons are set once from the loaded mission before any click.
        updateCountText()
        updateLevelText()
    }

    fun updateCountText() {
        with(binding!!) {
            // The count is shown as a plain decimal; at a count of 1 only increase is enabled.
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
            quizCount.index = currentMission.level
            // The label shows the first part of the pair createLevelExpression builds for the
            // level, inside mission_math_equation.
            quizCountLabel.text = getString(R.string.mission_math_equation, createLevelExpression(
                currentMission.level
            ).first)
        }

        // At the highest level, show a hint below the preview menu item
        if (currentMission.level == 5) {
            // The hint is shown only if the activity has the preview menu item view.
            activity?.findViewById<View>(R.id.menu_mission_preview)?.let {
                balloon.showAlignBottom(it)
            }
        }
    }
}
