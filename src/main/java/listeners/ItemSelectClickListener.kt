package listeners

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.barcode.BarcodeConfigHelper
import app.mission.barcode.MissionItemAdapter
import app.typing.SentenceAdapter
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Sentence

/**
 * Selects or unselects a row of a mission config list: kind 1 a barcode (at most 3 selected),
 * kind 2 one of the user's sentences.
 */
class ItemSelectClickListener(
    val adapter: MissionItemAdapter,
    val holder: RecyclerView.ViewHolder,
    val item: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val id = (item as Barcode).id
                val fragment = (adapter as BarcodeConfigHelper).fragment
                val ids = fragment.selectedIds.value ?: emptySet()
                fragment.selectedIds.value = when {
                    id in ids -> ids - id
                    ids.size < 3 -> ids + id
                    else -> ids
                }
            }
            else -> {
                val id = (item as Sentence).id
                val live = (adapter as SentenceAdapter).fragment.typingLiveData
                val typing = live.value ?: return
                live.value = typing.copy(
                    sentenceIds = if (id in typing.sentenceIds) typing.sentenceIds - id else typing.sentenceIds + id
                )
            }
        }
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
