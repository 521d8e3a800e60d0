/*
 * Lets the user pick one detectable object for an object-scan mission from a three-column grid.
 * onCreateView inflates the layout. onViewCreated then fills the grid with one object-less leading
 * entry plus one entry per detectable object, restores the selection from mission.extra, and
 * attaches a second helper to the camera-permission overlay. The adapter's
 * selectedPositionLiveData is the shared selection state: it is observed for UI updates and read
 * by setupMenu to decide whether preview is enabled. The binding exists only between onCreateView
 * and onDestroyView, so every binding!! access, getActionButton included, needs a live view.
 */
package io.pelsalor.lib.mission.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.UiActionHandler
import com.google.android.material.button.MaterialButton
import databinding.CameraPermissionBinding
import detection.detectableObjects
import insets.DimensionUtils
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.GridSpanSizeLookup
import app.mission.barcode.MissionObjectAdapter
import app.mission.barcode.DetectableObjectItem
import yj.CacheRequest
import app.mission.ui.ObjectConfigHelper

class MissionObjectConfigFragment : AbstractMissionFragment() {

    /**
     * Serves as the grid's adapter and holds the selection LiveData; it is created with the
     * fragment instance, so it and its selection outlive any single view.
     */
    val adapter = ObjectConfigHelper(this)

    var binding: CameraPermissionBinding? = null

    /**
     * A separate helper built for each view and attached to the camera-permission overlay; it is
     * null whenever no view exists.
     */
    private var highlighter: ObjectConfigHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_mission_object_config, container, false)

        DimensionUtils.apply(binding!!.root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The overlay helper loses its container and is released together with the view, because
        // onViewCreated builds a new one every time.
        highlighter?.container = null
        highlighter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.listView.apply {
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = GridSpanSizeLookup(this)
            }
            // With change animations off, an item updated in place, such as one gaining or losing
            // the selection, is rebound without a cross-fade.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            adapter = this@MissionObjectConfigFragment.adapter
        }

        // The view lifecycle is not started yet, so this observer first receives a value once the
        // view starts, after the list below is submitted.
        adapter.selectedPositionLiveData.observe(
            viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 7), 15)
        )

        // One leading entry without an object, followed by one entry per detectable object
        val list = ArrayList<DetectableObjectItem>().apply {
            add(DetectableObjectItem(1, null))
            detectableObjects.map {
                DetectableObjectItem(2, it)
            }.also {
                addAll(it)
            }
        }

        adapter.submitList(list)

        // A null object gives a null id, so the leading entry matches only when mission.extra is
        // null; when nothing matches, the selection keeps whatever value it already had.
        list.indexOfFirst {
            it.detectableObject?.id == mission.extra
        }.takeIf {
            it >= 0
        }?.also {
            adapter.selectedPositionLiveData.value = it

            // Scrolls to six positions before the match, clamped at zero: a match at index 10
            // scrolls to 4, and a match at index 3 scrolls to 0.
            binding!!.listView.scrollToPosition((it - 6).coerceAtLeast(0))
        }

        highlighter = ObjectConfigHelper(this).apply {
            attach(binding!!.cameraPermissionOverlay.root)
        }
    }

    override val defaultMission: Mission
        get() = Mission(missionTask = "OBJECT", level = 1, count = 1)

    override val viewModel: CacheRequest get() = CacheRequest.OBJECT_SCAN_MISSION

    override fun getActionButton(): MaterialButton = binding!!.saveButton

    /**
     * Opens the mission screen in preview mode for the current mission, flagged as the last
     * mission.
     */
    override fun openMissionScreen() {
        findNavController().navigate(
            R.id.navigation_mission,
            bundleOf(
                "KEY_MISSION" to mission,
                "KEY_IS_PREVIEW" to true,
                "KEY_IS_LAST_MISSION" to true
            )
        )
    }

    override fun setupMenu(menu: Menu) {
        menu.findItem(R.id.menu_mission_preview)?.also {
            // Preview is disabled only when the selection is RecyclerView.NO_POSITION; a selection
            // that was never set (null) still enables it.
            it.isEnabled = adapter.selectedPositionLiveData.value.let {
                it == null || it != RecyclerView.NO_POSITION
            }
        }
    }
}
