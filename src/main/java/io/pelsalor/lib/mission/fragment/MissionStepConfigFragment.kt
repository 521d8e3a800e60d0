/*
 * Configures a step mission. An ExtraStep parsed from mission.extra is held in mutableStep and
 * observed for UI updates, and the decrease and increase buttons each get a click listener and
 * their own tooltip balloon. defaultMission supplies a level-1, count-1 STEP mission whose extra
 * is a default ExtraStep. The binding, and with it getActionButton, is usable only between
 * onCreateView and onDestroyView.
 */
package io.pelsalor.lib.mission.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.UiActionHandler
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.Balloon
import databinding.StepCountBinding
import insets.DimensionUtils
import io.pelsalor.lib.mission.data.ExtraStep
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.StepCountClickListener
import app.mission.ui.StepTipSupplier
import yj.CacheRequest
import tooltip.attachBalloon

class MissionStepConfigFragment : AbstractMissionFragment() {

    var binding: StepCountBinding? = null

    @JvmField
    val mutableStep = MutableLiveData<ExtraStep>()
    @JvmField
    val step: LiveData<ExtraStep> = mutableStep
    /**
     * The tooltips are created for each view, tied to its lifecycle, so each button gets its own balloon.
     */
    private val decreaseBalloon: Balloon get() = StepTipSupplier(this, 0)() as Balloon
    /**
     * The supplier's result is cast, so a result that is not a Balloon throws ClassCastException
     * when the tooltip is attached.
     */
    private val increaseBalloon: Balloon get() = StepTipSupplier(this, 1)() as Balloon

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_mission_step_config, container, false)

        DimensionUtils.apply(binding!!.root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped here. mutableStep keeps its value across views, but
        // onViewCreated overwrites it from mission.extra each time.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeded before observing; because the view lifecycle has not started yet, the observer
        // receives this value only once the view starts.
        mutableStep.value = ExtraStep.fromExtra(mission.extra)
        step.observe(
            viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 9), 17)
        )

        binding!!.decreaseCountButton.also {
            it.setOnClickListener(StepCountClickListener(this, 0))
            it.attachBalloon(decreaseBalloon)
        }

        binding!!.increaseCountButton.also {
            it.setOnClickListener(StepCountClickListener(this, 1))
            it.attachBalloon(increaseBalloon)
        }
    }

    override fun getActionButton(): MaterialButton = binding!!.saveButton

    override val defaultMission: Mission
        get() = ExtraStep().toExtra().let {
            Mission(missionTask = "STEP", level = 1, count = 1, extra = it)
        }

    override val viewModel: CacheRequest get() = CacheRequest.STEP_MISSION
}
