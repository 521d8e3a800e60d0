/*
 * Runs a camera mission. Once the view exists, it binds a camera helper to the process camera
 * provider, sends positive detections to the shared MissionViewModel, and shows the target
 * object's icon and name. The target is found by matching the mission's extra field against the
 * ids in BootRestorer.detectableObjects. The helper's executor is shut down in onDestroy, after
 * the view and binding are already released. A missing camera permission sets missionUnavailable.
 */
package app.mission.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import callbacks.ObjectDetectionListener
import camera.CameraHelper
import detection.DetectionHolder
import databinding.CameraScanBinding2
import boot.BootRestorer
import io.pelsalor.lib.mission.data.Mission
import overlay.FrameState
import touch.TouchListener
import viewmodel.MissionViewModel
import java.util.LinkedList

class MissionObjectFragment : Fragment(), MissionHost {

    private var _binding: CameraScanBinding2? = null
    val binding get() = _binding!!
    /**
     * Read lazily from the arguments under KEY_MISSION, and the !! makes first access throw if
     * that call returns null.
     */
    val mission: Mission by lazy { com.bumptech.glide.d_2.V(requireArguments(), "KEY_MISSION", Mission::class.java)!! }
    /**
     * Kept as a Lazy rather than a delegate, so the search runs on the first read of value. It
     * yields null when no object's id equals mission.extra.
     */
    val detectableObject = lazy {
        BootRestorer.detectableObjects.firstOrNull { it.id == mission.extra }
    }
    private var selectedIndex = 0
    /**
     * True when the fragment was opened with KEY_IS_PREVIEW, which keeps the alternative-mission
     * button hidden below.
     */
    private val usingAltMission by lazy { requireArguments().getBoolean("KEY_IS_PREVIEW", false) }
    override val viewModel by activityViewModels<MissionViewModel>()
    private val cameraHelper = CameraHelper(8)
    val pendingCallbacks = LinkedList<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CameraScanBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Placed in onDestroy rather than onDestroyView, so the executor survives when only the
        // view is recreated.
        cameraHelper.executor.value.shutdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            viewModel.missionUnavailable.value = null
        }

        // Every emitted action resets the overlay to READY, whatever the action contains.
        viewModel.actions.observe(viewLifecycleOwner) { binding.frameOverlayView.currentState = FrameState.READY }
        cameraHelper.apply {
            // Only positive results reach the view model, and false results are dropped.
            callback = { detected: Boolean -> if (detected) viewModel.onObjectDetected() }
            listener = { viewModel.missionUnavailable.value = null }
            preview = binding.previewView
            detections = DetectionHolder(ObjectDetectionListener(this@MissionObjectFragment))
        }
        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // getInstance returns a future, and the bind runs on the main thread once the provider is
        // ready, so get() there returns without waiting.
        cameraProviderFuture.addListener({ cameraHelper.bind(cameraProviderFuture.get(), this) }, ContextCompat.getMainExecutor(context))
        binding.frameOverlayView.setOnTouchListener(TouchListener(this, 3))

        binding.torchButton.setOnClickListener { view ->
            binding.torchButton.isActivated = !binding.torchButton.isActivated
        }

        // The button is shown only when the use_alt_mission flag read here (default true) is set
        // and this screen was not opened as a preview. Otherwise GONE removes it from the layout.
        if (com.bumptech.glide.d_2.d.getBoolean("use_alt_mission", true) && !usingAltMission) {
            binding.alternativeMissionButton.setVisibility(View.VISIBLE)
            binding.alternativeMissionButton.setOnClickListener {
                viewModel.onAlternativeMissionSelected(this@MissionObjectFragment.mission)
            }
        } else {
            binding.alternativeMissionButton.setVisibility(View.GONE)
        }

        // Skipped when no detectable object matched, so the icon and title keep whatever the
        // layout set.
        detectableObject.value?.let {
            binding.detectableObjectIcon.setImageResource(it.icon)
            binding.titleText.setText(it.name)
        }
    }

    /** The object was seen in the last five frames: the round is solved. */
    fun onDetectionSucceeded() = viewModel.onObjectDetected()

    /** After the success animation the frame is ready again for the next round, which needs five new frames. */
    fun onDetectionFinished() {
        // The queue is emptied before startEvent is set, so anything reacting to startEvent sees
        // no leftover results.
        pendingCallbacks.clear()
        viewModel.startEvent.value = Unit
    }
}
