/*
 * Performs one of three operations involving a single sentence, chosen by kind. Kind 0 loads the
 * speaker image for the sentence's speakerKey into a view with a cross-fade. Kind 1 returns a
 * sorted copy of a list with this sentence inserted or replacing the entry with the same id. Kind
 * 2 returns a copy without the entry with this id, or null when there is none.
 */
package app.typing

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.pelsalor.lib.mission.data.Sentence

class SentenceListUpdater(val kind: Int, val sentence: Sentence) : (Any?) -> Any? {

    /**
     * This constructor always produces kind 0, the avatar loader.
     */
    constructor(fragment: TypingFragment, sentence: Sentence) : this(0, sentence)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val view = p1 as AppCompatImageView
                val speakerKey = sentence.speakerKey
                val url = if (speakerKey != null) {
                    "https://cdn.example/assets/typing/speaker/$speakerKey.png"
                } else {
                    null
                }
                // Without a speakerKey nothing is loaded, and the view keeps whatever image it
                // already had.
                if (url != null) {
                    Glide.with(view)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(view)
                }
                return Unit
            }
            1 -> {
                val sentences = p1 as List<Sentence>
                val mList = sentences.toMutableList()
                // Only the first entry with a matching id is replaced.
                val indexOf = mList.indexOfFirst { it.id == sentence.id }
                if (indexOf != -1) {
                    mList[indexOf] = sentence
                } else {
                    mList.add(sentence)
                }
                // Sorting uses Sentence's own ordering. For example, ids [1, 3] plus a new id 2
                // give [1, 2, 3] rather than [1, 3, 2].
                mList.sort()
                return mList
            }
            else -> {
                val sentences2 = p1 as List<Sentence>
                val indexOf2 = sentences2.indexOfFirst { it.id == sentence.id }
                // Null signals that the id was absent. The input list itself is never modified,
                // since only the copy loses the entry.
                return if (indexOf2 != -1) {
                    sentences2.toMutableList().also { it.removeAt(indexOf2) }
                } else null
            }
        }
    }
}
