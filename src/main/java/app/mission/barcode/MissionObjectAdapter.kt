/*
 * Shows detectable-object rows in a RecyclerView, with view type 1 for a header and 2 for a
 * selectable object. Selection lives in selectedPositionLiveData. A click on an object row builds
 * a DetectableObjectClickListener, and each value posted afterwards reaches the forever observer
 * registered in init, which redraws the previous and the new selected rows. Binding marks a row
 * selected when its position equals the current LiveData value. The click path casts the adapter
 * to ObjectConfigHelper, so subclasses must implement it.
 */
package app.mission.barcode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.ItemMissionObjectDetectableObjectBinding
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.superalarm.R

abstract class MissionObjectAdapter : ListAdapter<DetectableObjectItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    var selectedPosition: Int? = null

    /**
     * Starts at -1, which is no row position, so no row shows as selected until a click posts one.
     */
    val selectedPositionLiveData = MutableLiveData(-1)
    val selectedPositionState: LiveData<Int>
        get() = selectedPositionLiveData

    init {
        // observeForever needs no lifecycle owner. Each new selected position triggers a redraw of
        // that row and of the row selected before.
        var shownPosition = -1
        selectedPositionState.observeForever(Observer<Int> {
            // shownPosition lives in the lambda and remembers the last row drawn as selected. For
            // example, moving the selection from 3 to 5 refreshes row 3 and then row 5.
            if (shownPosition >= 0) notifyItemChanged(shownPosition)
            shownPosition = it
            notifyItemChanged(it)
        })
    }

    /**
     * Each item supplies its own view type, which must be 1 or 2 to match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetectableObjectViewHolder -> {
                val item = getItem(position)
                // Object rows must carry an object. A null here throws.
                val detectableObject = item.detectableObject!!
                holder.binding.run {
                    this.item = detectableObject
                    imageView.setImageResource(detectableObject.icon)
                    root.isSelected = position == holder.adapter.selectedPositionState.value
                    // The listener reads the holder's current position at click time, which becomes
                    // the stored selection.
                    root.setOnClickListener { view ->
                        val clickedPosition = holder.bindingAdapterPosition
                        // NO_POSITION means the holder no longer maps to an item, so the click is
                        // ignored.
                        if (clickedPosition != RecyclerView.NO_POSITION) {
                            DetectableObjectClickListener(holder.adapter, detectableObject, clickedPosition).onClick(view)
                        }
                    }
                }
            }
            is SimpleViewHolder -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_object_header, parent, false)
                // The subtitle is checked first and then the title. missingId follows the lookups,
                // so the exception names the first view not found; a layout with a subtitle but no
                // title names title.
                var missingId = R.id.subtitle
                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subtitle) != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title) != null) {
                        return SimpleViewHolder(view as ConstraintLayout)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> DetectableObjectViewHolder(
                this,
                ItemMissionObjectDetectableObjectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<DetectableObjectItem>(1)
    }
}
