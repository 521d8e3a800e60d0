/*
 * Lists the sentences of one category, quotes or affirmations, using view type 1 for the header, 2
 * for a sentence and 3 for an update notice. The header counts the sentence rows in the current
 * list and takes its title, subtitle and name strings from the category. Any category other than
 * QUOTE or AFFIRMATION throws when the header binds. Sentence rows show the text, and show the
 * speaker only when one is present. Each holder is built by inflating its layout and checking the
 * child views its binding needs.
 */
package app.mission.barcode

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import pool.ViewPairBinding
import databinding.TextViewsBinding
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.data.Sentence.Category.AFFIRMATION
import io.pelsalor.lib.mission.data.Sentence.Category.QUOTE
import io.pelsalor.superalarm.R

/**
 * category is fixed for the adapter and affects only the header's text.
 */
class TypingCollectionAdapter(val category: Sentence.Category) : ListAdapter<SentenceItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Each item supplies its own view type, which must be 1, 2 or 3 to match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SentenceViewHolder -> {
                // Sentence rows must carry a sentence. A null here throws.
                val sentence = getItem(position).sentence!!
                holder.binding.run {
                    (sentenceView as MaterialTextView).text = sentence.text
                    // Visibility is set on every bind. A recycled holder that showed a speaker
                    // therefore hides it for a sentence without one.
                    val speaker = sentence.speaker
                    (speakerView as MaterialTextView).visibility = if (speaker == null) GONE else VISIBLE
                    speaker?.let {
                        (speakerView as MaterialTextView).text = it
                    }
                }
            }
            is CollectionHeaderViewHolder -> {
                // Only type 2 rows are counted, so the header and notice rows are left out. A list
                // holding a header, 12 sentences and a notice gives 12.
                val count = currentList.count { it.viewType == 2 }
                holder.binding.run {
                    actionView.setText(when (category) {
                        QUOTE -> R.string.mission_typing_collection_quotes_title
                        AFFIRMATION -> R.string.mission_typing_collection_affirmations_title
                        else -> throw IllegalArgumentException("Unknown type: $category")
                    })
                    subtitleView.setText(when (category) {
                        QUOTE -> R.string.mission_typing_collection_quotes_subtitle
                        AFFIRMATION -> R.string.mission_typing_collection_affirmations_subtitle
                        else -> throw IllegalArgumentException("Unknown type: $category")
                    })
                    // Unlike the other two strings, the name string is fetched with count as its
                    // format argument.
                    titleView.text = titleView.context.getString(when (category) {
                        QUOTE -> R.string.mission_typing_collection_quotes_name
                        AFFIRMATION -> R.string.mission_typing_collection_affirmations_name
                        else -> throw IllegalArgumentException("Unknown type: $category")
                    }, count)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_typing_collection_header, parent, false)
                // Header children are checked in this order: collection name, subtitle, title.
                // missingId makes the exception name the first view not found.
                var missingId = R.id.collection_name
                val collectionName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.collection_name)
                if (collectionName != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subtitle)
                    if (subtitle != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                        if (title != null) {
                            return CollectionHeaderViewHolder(
                                TextViewsBinding(view as ConstraintLayout, collectionName, subtitle, title, 0)
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_typing_collection_item, parent, false)
                // Sentence rows require both the sentence and the speaker views, even though the
                // speaker may later be hidden.
                var missingId = R.id.sentence
                val sentence = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.sentence)
                if (sentence != null) {
                    missingId = R.id.speaker
                    val speaker = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.speaker)
                    if (speaker != null) {
                        return SentenceViewHolder(
                            ViewPairBinding(view as RoundedConstraintLayout, sentence, speaker, 10)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                // The notice layout's root is itself a text view. Its SimpleViewHolder matches no
                // branch in onBindViewHolder, so it is never bound.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_typing_collection_update_notice, parent, false)
                    ?: throw NullPointerException("rootView")
                SimpleViewHolder(view as MaterialTextView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<SentenceItem>(2)
    }
}
