/*
 * Counts walking steps from the accelerometer and ends the mission once the step mission's target
 * is reached. onViewCreated looks up the sensor. onResume and onPause register and unregister this
 * fragment as its listener. Each accepted sample in onSensorChanged feeds a live graph and a peak
 * detector. Each detected step is recorded with the view model and passed to updateSteps, which
 * refreshes the remaining count and guide text and, on the final step, stops counting and
 * schedules completion.
 */
package app.mission.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.MissionStepBinding
import io.pelsalor.superalarm.R
import viewmodel.MissionViewModel
import java.util.Locale
import kotlin.math.sqrt

class MissionStepFragment : Fragment(), MissionHost, SensorEventListener {

    private var _binding: MissionStepBinding? = null
    private val binding get() = _binding!!
    val missionHolder by missionHolder()
    private val stepMission by extraMission()
    override val viewModel by activityViewModels<MissionViewModel>()

    /**
     * Set on the final step, after which onSensorChanged ignores every sample.
     */
    private var stepsCompleted = false
    private var stepCount = 0
    private var lastSampleTime = 0L
    private var lastStepTime = 0L
    /**
     * Running average of the acceleration magnitude in g, starting from zero.
     */
    private var smoothedAcceleration = 0f
    /**
     * True after the magnitude has dipped below the average, which arms the detector for the next
     * rise.
     */
    private var inStep = false
    /**
     * Counts the samples spent armed without a rise, and past 30 the detector disarms.
     */
    private var idleSamples = 0
    private var accelerometer: Sensor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MissionStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        val sensorManager: SensorManager? = requireContext().getSystemService(SensorManager::class.java)
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        val sensorManager: SensorManager? = requireContext().getSystemService(SensorManager::class.java)
        // Registering here and unregistering in onPause limits sensor callbacks to the time the
        // fragment is resumed.
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.actions.observe(viewLifecycleOwner, handleUiAction())
        binding.root.setOnClickListener {
            viewModel.onInteractionStarted()
        }

        val sensorManager: SensorManager? = requireContext().getSystemService(SensorManager::class.java)
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer == null) {
            // A device without an accelerometer sets missionUnavailable, and this fragment then
            // registers no sensor.
            viewModel.missionUnavailable.value = null
        }
        app.alarm.ui.UiActionHandler(this, 10)(null)
    }

    fun updateSteps(steps: Int) {
        if (steps == 0) {
            binding.stepsRemaining.text = getString(R.string.mission_step_measuring_remaining)
            // Zero means no step has been counted yet, so the count is dimmed to a quarter
            // opacity.
            binding.stepCount.alpha = 0.25f
        } else {
            binding.stepsRemaining.text = getString(R.string.mission_step_steps_remaining)
            binding.stepCount.alpha = 1f
        }
        val totalSteps = stepMission.stepCount
        // For example, a target of 100 with 37 steps shows 63.
        val remainingSteps = totalSteps - steps
        binding.stepCount.text = String.format(Locale.getDefault(), "%d", remainingSteps)

        // Branches are tried in order, so overlapping ranges go to the earlier one. With a target
        // of 100, steps 1 to 20 get guide 1, 21 to 29 get guide 2, 30 to 40 get guide 3, 80 to 89
        // get guide 4 with the remaining count, 90 to 99 get guide 5, and the rest get guide 6.
        // Targets below 100 use only guides 0, 1, 6 and 7.
        val text = if (steps == 0) getString(R.string.mission_step_walking_guide_0)
            else if (steps == totalSteps) getString(R.string.mission_step_walking_guide_7)
            else if (totalSteps >= 20 && steps in 0..20) getString(R.string.mission_step_walking_guide_1)
            else if (totalSteps >= 100 && steps in (totalSteps - 10)..totalSteps) getString(R.string.mission_step_walking_guide_5, totalSteps - steps)
            else if (totalSteps >= 100 && steps in (totalSteps - 20)..totalSteps) getString(R.string.mission_step_walking_guide_4, totalSteps - steps)
            else if (totalSteps >= 100 && steps in 30..40) getString(R.string.mission_step_walking_guide_3)
            else if (totalSteps >= 100 && steps in 20..30) getString(R.string.mission_step_walking_guide_2)
            else getString(R.string.mission_step_walking_guide_6)
        binding.walkingGuide.text = text

        // Reaching the target sets stepsCompleted, so onSensorChanged drops all later samples,
        // then posts missionHolder.onComplete() on the root view to run 600 ms later.
        if (steps >= totalSteps) {
            stepsCompleted = true
            viewModel.onStepsCompleted()
            binding.root.postDelayed({ missionHolder.onComplete() }, 600)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if(event.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        if(stepsCompleted) return

        val now = System.currentTimeMillis()
        // Samples less than 30 ms after the last accepted one are dropped, which caps processing
        // at about 33 per second.
        if(now < lastSampleTime + 30) return
        else lastSampleTime = now

        // Dividing by standard gravity gives each axis in g, so a phone at rest reads a magnitude
        // near 1.
        val ax = event.values[0] / 9.80665f
        val ay = event.values[1] / 9.80665f
        val az = event.values[2] / 9.80665f
        val acceleration = sqrt(ax*ax + ay*ay + az*az)

        binding.sensorView.run {
            // Low-pass filter of the deviation from 1 g: each sample moves the graph value 20% of
            // the way toward it, and the graph keeps only the latest 88 values.
            scrollOffset = scrollOffset * 0.8f + (acceleration - 1f) * 0.2f
            samples.addLast(scrollOffset)
            if (samples.size > 88) {
                samples.removeFirst()
            }
            postInvalidateOnAnimation()
        }
        // A step counts when the magnitude rises above the running average after having dipped below it
        smoothedAcceleration = smoothedAcceleration * 0.9f + acceleration * 0.1f
        // The rise must exceed the average by 0.1 g while armed. The detector disarms even when
        // the 500 ms check below rejects the step.
        if(acceleration > smoothedAcceleration + 0.1f && inStep) {
            idleSamples = 0
            inStep = false

            val currentTime = System.currentTimeMillis()
            // Steps less than 500 ms apart are ignored, which limits counting to two per second.
            if (currentTime >= lastStepTime + 500) {
                lastStepTime = currentTime
                viewModel.recordStep()
                updateSteps(++stepCount)
            }
        } else {
            // Dropping more than 0.1 g below the average arms the detector, and the same sample
            // already counts toward idleSamples.
            if(acceleration < smoothedAcceleration - 0.1f) inStep = true
            if(inStep) idleSamples++
            if(idleSamples > 30) {
                // After 31 armed samples without a rise (at least about 0.9 s at the 30 ms
                // sampling gap), the detector disarms and waits for a new dip.
                idleSamples = 0
                inStep = false
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
