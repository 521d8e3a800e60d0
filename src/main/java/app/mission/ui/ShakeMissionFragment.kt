/*
 * Runs a shake mission: accelerometer readings become counted shakes until the target in
 * extraShake is reached. At that point the view model is told it's done and a MissionActivity host
 * is finished. Each counted shake cancels the view model's timer, updates the remaining count,
 * pulses the shaker image, plays a short burst of looping sound and vibrates briefly. The sensor
 * listener is registered in onResume and removed in onPause. The player and accelerometer are set
 * up in onViewCreated. onDestroyView cancels the pulse, drops pending handler work and releases
 * the player.
 */
package app.mission.ui

import android.animation.ValueAnimator
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.MissionViewModel
import app.util.vibrate
import com.bumptech.glide.d_2
import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Shaker
import io.pelsalor.superalarm.databinding.FragmentMissionShakeBinding
import java.util.Locale
import kotlin.math.sin
import kotlin.math.sqrt

class ShakeMissionFragment : Fragment(), SensorEventListener {

    var binding: FragmentMissionShakeBinding? = null

    val mission: Mission by lazy { d_2.V(requireArguments(), "KEY_MISSION", Mission::class.java)!! }
    private val viewModel: MissionViewModel by activityViewModels()

    /**
     * Seeded from d_2.d.getBoolean with key use_mission_sfx and a default of true. playShakeSound
     * stays silent only when this is false.
     */
    private val mutableSoundEnabled = MutableLiveData(d_2.d.getBoolean("use_mission_sfx", true))
    private val soundEnabledLiveData: LiveData<Boolean> = mutableSoundEnabled

    /**
     * Once true, onSensorChanged ignores every later event, so the count can't pass the target and
     * done isn't called again.
     */
    private var shakeDone = false
    val extraShake: ExtraShake by lazy { MissionDataSupplier(this, 1)() as ExtraShake }
    private val shaker: Shaker by lazy { MissionDataSupplier(this, 2)() as Shaker }
    private var shakeCount = 0

    private var lastShakeTime = 0L
    private var accelerometer: Sensor? = null

    private var pulseAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMissionShakeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Pending pause callbacks are removed before the player is released, so none of them
        // reaches a released player.
        handler.removeCallbacksAndMessages(null)
        shakeMediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        requireContext().getSystemService(SensorManager::class.java)?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        requireContext().getSystemService(SensorManager::class.java)
            ?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.mission.observe(viewLifecycleOwner) { mission ->
            (activity as? MissionActivity)?.updateHeader(mission)
        }
        // Shows the AboveMissionSettingsFragment already attached to the activity; if none is
        // found, the click does nothing.
        binding!!.speaker.setOnClickListener {
            val aboveMissionSettings =
                activity?.supportFragmentManager?.fragments?.find { it is AboveMissionSettingsFragment } as? AboveMissionSettingsFragment
            aboveMissionSettings?.show()
        }
        soundEnabledLiveData.observe(viewLifecycleOwner) { soundEnabled ->
            binding!!.speaker.isSelected = soundEnabled == true
            binding!!.speaker.text = ""
        }
        binding!!.shaker.setImageResource(shaker.missionImage)
        binding!!.shaker.setOnClickListener {
            playShakeSound()
        }

        val shakeSound = shaker.shakeSound
        // Looping is on so the sound keeps going while shakes keep coming; playShakeSound pauses
        // it after a quiet gap.
        shakeMediaPlayer =
            MediaPlayer().apply {
                requireContext().assets.openFd(shakeSound)
                    .use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                setVolume(.4f, .4f)
                isLooping = true
                prepare()
            }


        accelerometer = requireContext().getSystemService(SensorManager::class.java)
            ?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Without an accelerometer shakeCount can never rise, so the view model is told through
        // missionUnavailable.
        if (accelerometer == null) viewModel.missionUnavailable.value = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        event.sensor ?: return
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER || shakeDone) return
        // Dividing by standard gravity gives each axis in g. At rest, (0, 0, 9.81) gives a gForce
        // of 1, while (20, 20, 9.81) gives about 3.05 and passes the 2.7 threshold.
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH

        // gForce will be close to 1 when there is no movement
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

        // ignore movements weaker than the shake threshold
        if (!(gForce > 2.7f)) return

        val now = System.currentTimeMillis()

        // Readings within 250 ms of the last counted shake are dropped, so a burst of strong
        // samples from one movement counts once.
        if (now < lastShakeTime + 250L) return
        // shake detected
        lastShakeTime = now
        // Every counted shake is input: the mission time limit starts afresh (the host).
        viewModel.cancelTimer()
        updateShakesRemaining(++shakeCount)
        startPulseAnimation()
        playShakeSound()
        requireContext().vibrate(50L)
    }

    private fun startPulseAnimation() {
        // Cancelling first leaves only one animator driving the image's scale.
        pulseAnimator?.cancel()
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // The scale is 1 + 0.2·sin(πt): 1 at the start, 1.2 halfway through and back to 1
                // at 250 ms.
                val scale = 1f + (0.2f * sin(value * Math.PI)).toFloat()
                binding!!.shaker.scaleX = scale
                binding!!.shaker.scaleY = scale
            }
            start()
        }
        // Plays the pop animation on shakes 10, 20, 30 and so on.
        if (shakeCount != 0 && shakeCount % 10 == 0) binding!!.pop.playAnimation()
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var shakeMediaPlayer: MediaPlayer

    private fun playShakeSound() {
        if (soundEnabledLiveData.value == false) return
        // Removing the pending pause lets calls in quick succession extend playback, so the sound
        // runs until 500 ms after the latest call.
        handler.removeCallbacksAndMessages(null)
        if (!shakeMediaPlayer.isPlaying) shakeMediaPlayer.start()
        handler.postDelayed({
            if (shakeMediaPlayer.isPlaying) shakeMediaPlayer.pause()
        }, 500L)
    }

    private fun updateShakesRemaining(shakes: Int) {
        // Shows how many shakes are left; for example, a target of 30 after 1 shake shows 29.
        binding!!.shakesRemaining.text =
            "%d".format(Locale.getDefault(), extraShake.shakeCount - shakes)
        if (shakes >= extraShake.shakeCount) {
            shakeDone = true
            viewModel.done()
            // The activity is finished 600 ms after done, and only if it is a MissionActivity.
            binding!!.root.postDelayed({ (requireActivity() as? MissionActivity)?.finish() }, 600L)
        }
    }
}
