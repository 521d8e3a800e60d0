/*
 * Keeps the chosen barcode ids in an observable set seeded from mission.extra, plus a list of rows
 * that is handed to the adapter. Each new selection runs BarcodeSelectionHandler kind 0, and store
 * updates run kind 1. A result posted by the previous back-stack entry goes to ResultCallback.
 * deleteBarcode sends BarcodeListUpdater kind 1 to BarcodeStore. The binding exists only between
 * onCreateView and onDestroyView.
 */
package io.pelsalor.lib.mission.fragment.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.e0_2
import androidx.recyclerview.widget.ItemTouchHelper
import app.alarm.ui.ActionClickListener
import app.alarm.ui.FunctionObserver
import app.alarm.ui.ResultCallback
import app.alarm.ui.SwipeActionCallback
import app.barcode.BarcodeConfigHelper
import app.barcode.DialogClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.barcode.BarcodeSelectionHandler
import app.barcode.HiltFragmentBase
import app.config.ConfigTask
import app.loader.BarcodeListUpdater
import app.loader.BarcodeStore
import app.mission.barcode.BarcodeListItem
import com.google.android.material.button.MaterialButton
import databinding.RecyclerBinding
import insets.DimensionUtils
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import yj.CacheRequest

/**
 * Barcode mission settings: up to three registered barcodes are picked from the list (their ids,
 * comma-joined, are the mission's extra); new ones are registered on the barcode add screen.
 */
class MissionBarcodeConfigFragment : HiltFragmentBase() {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var configTask: ConfigTask
    /**
     * The !! reads below rely on being inside that view window; after onDestroyView they would
     * throw.
     */
    var barcodeConfigBinding: RecyclerBinding? = null
    val adapter = BarcodeConfigHelper(this)
    /**
     * Starts empty, so observers see an empty set until onViewCreated replaces it with the parsed
     * extra.
     */
    val selectedBarcodeIds = e0_2<Set<String>>(emptySet())
    /**
     * Both aliases return the very same object as selectedBarcodeIds, so a change made through any
     * one of them is seen through all.
     */
    val selectedIds get() = selectedBarcodeIds
    val extra get() = selectedBarcodeIds
    /**
     * Has no initial value; only lists posted to it later reach the adapter.
     */
    val itemsLiveData = e0_2<List<BarcodeListItem>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        barcodeConfigBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_barcode_config, container, false)
        DimensionUtils.apply(barcodeConfigBinding!!.root)
        return barcodeConfigBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        barcodeConfigBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: extra "a,,b" splits to a, empty and b, and the empty id is dropped, giving {a,
        // b}; an empty extra gives the empty set.
        selectedBarcodeIds.k(mission.extra.split(",").filter { it.isNotEmpty() }.toSet())
        barcodeConfigBinding!!.itemList.let {
            it.adapter = adapter
            // Swipe handling for the list goes through SwipeActionCallback, which is given this
            // fragment.
            ItemTouchHelper(SwipeActionCallback(this, requireContext())).attachToRecyclerView(it)
        }
        barcodeConfigBinding!!.addButton.setOnClickListener(ActionClickListener(this, 17))
        itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Each set runs the handler with the new ids and then redraws every row, not only the rows
        // whose selection changed.
        selectedBarcodeIds.observe(viewLifecycleOwner) {
            BarcodeSelectionHandler(this, 0)(it)
            adapter.notifyDataSetChanged()
        }
        BarcodeStore.barcodeUpdates.observe(viewLifecycleOwner, FunctionObserver(BarcodeSelectionHandler(this, 1), 11))
        // A barcode registered on the add screen comes back under KEY_BARCODE_RESULT.
        com.bumptech.glide.d_2.R(this).g()?.savedStateHandle?.getLiveData<Barcode>("KEY_BARCODE_RESULT")
            ?.observe(viewLifecycleOwner, FunctionObserver(ResultCallback(this, this, 5), 11))
    }

    fun deleteBarcode(barcode: Barcode) = BarcodeStore.update(BarcodeListUpdater(1, barcode))

    /** A swiped row asks before its barcode is deleted; a cancel puts the row back. */
    fun confirmDeleteBarcode(barcode: Barcode) {
        // The redraw comes before the dialog, so the swiped row is already drawn in place; the
        // negative button has no listener and only dismisses.
        adapter.notifyDataSetChanged()
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.delete).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete, DialogClickHandler(this, barcode, 0)).show()
    }

    override fun getActionButton(): MaterialButton = barcodeConfigBinding!!.secondaryButton

    /**
     * A fresh barcode mission has level 1 and count 1, and its empty extra means no barcode is
     * picked yet.
     */
    override val defaultMission: Mission get() = Mission(missionTask = "BARCODE", level = 1, count = 1, extra = "")

    override val viewModel: CacheRequest get() = CacheRequest.BARCODE_MISSION
}
