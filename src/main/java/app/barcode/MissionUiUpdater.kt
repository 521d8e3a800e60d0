/*
 * Updates the barcode mission screen from observed data, with kind choosing the job. Kind 0
 * rebuilds the thumbnails from the ids in mission.extra, kind 1 marks the frame overlay ready, and
 * any other kind sets the mission button's selected state.
 */
package app.barcode

import android.view.View
import android.widget.ImageView
import app.loader.BarcodeStore
import app.overlay.OverlayState
import com.bumptech.glide.Glide
import com.bumptech.glide.b
import com.bumptech.glide.n
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.superalarm.R

class MissionUiUpdater(private val owner: MissionBarcodeFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val ids = owner.mission.extra.split(",")
                val selected = ArrayList<Barcode>(ids.size)
                // Ids keep their order from mission.extra, and ids with no stored barcode are
                // skipped, so "a,x,b" with x missing yields [a, b].
                for (id in ids) {
                    val storedBarcodes = BarcodeStore.barcodeList.value
                    val found = storedBarcodes?.firstOrNull { it.id == id }
                    if (found != null) selected.add(found)
                }
                for ((i, barcode) in selected.withIndex()) {
                    // Only as many barcodes as thumbsLayout has children are shown. Extra barcodes
                    // get no view, and children past the selected count are left as they were.
                    if (owner.binding!!.thumbsLayout.childCount > i) {
                        val view = owner.binding!!.thumbsLayout.getChildAt(i)
                        view.tag = barcode
                        view.visibility = View.VISIBLE
                        val requestManager = Glide.with(view)
                        requestManager.asDrawable()
                            .load(com.bumptech.glide.c_2.p(barcode, view.context))
                            .n(R.drawable.mission_barcode_placeholder)
                            .b().into(view as ImageView);
                        (view as ImageView).setOnClickListener(
                            BarcodeClickListener(owner, 2)
                        )
                    }
                }
                owner.selectedBarcodes = selected.toSet()
                if (selected.isEmpty()) owner.binding!!.titleView.setText(owner.getString(R.string.mission_barcode_scan_title))
            }

            1 -> {
                owner.binding!!.frameOverlayView.currentState = OverlayState.READY
            }

            else -> {
                // The button is selected only when input is 1; null or any other value clears it.
                val type = input as Int?
                val inversionIndex = 1
                owner.binding!!.missionButton.setSelected(
                    type != null && type == inversionIndex
                )
            }
        }
        return Unit
    }
}
