/*
 * Built per row with that row's item, it chooses by kind and casts the adapter to that kind's list
 * type, so a kind paired with the wrong adapter throws ClassCastException.
 */
package app.alarm.ui

import android.view.View
import androidx.core.os.bundleOf
import app.barcode.BarcodeConfigHelper
import app.images.PhotoViewerDialog
import app.mission.barcode.MissionItemAdapter
import app.typing.SentenceAdapter
import com.bumptech.glide.BarcodeFiles
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Sentence

/** Row taps in the mission config lists: kind 3 shows a barcode's photo, kind 4 edits a sentence. */
class ItemClickListener(val kind: Int, val adapter: MissionItemAdapter, val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                // The dialog is shown from this fragment's child fragment manager, so it belongs
                // to that fragment.
                val fragment = (adapter as BarcodeConfigHelper).fragment
                PhotoViewerDialog().apply {
                    // The photo's file path travels as a string in the dialog's arguments.
                    arguments = bundleOf("KEY_IMAGE_URL" to BarcodeFiles.imageFile(item as Barcode, v.context).toString())
                }.show(fragment.childFragmentManager, null)
            }
            else -> (adapter as SentenceAdapter).fragment.openSentenceEditor(item as Sentence)
        }
    }
}
