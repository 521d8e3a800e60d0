/*
 * Handles two kinds of data for a typing config fragment. Kind 0 takes an ExtraTyping, writes it
 * into the mission, and refreshes the first row, the save button and the options menu. Any other
 * kind takes the full sentence list, drops selected ids that no longer match a sentence, and
 * rebuilds the adapter rows.
 */
package app.typing

import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import app.mission.barcode.SentenceListItem

class TypingConfigAction(
    val fragment: MissionTypingConfigFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 ->
                (p1 as ExtraTyping).run {
                    fragment.run {
                        updateMission(mission.copy(extra = toExtra()))
                        sentenceAdapter.notifyItemChanged(0)
                        binding!!.saveButton.isEnabled = hasContent()
                        requireActivity().invalidateOptionsMenu()
                    }
                }
            else -> {
                val list = p1 as List<Sentence>
                fragment.run {
                    // Selected ids are kept only if some sentence in list has that id: ids {1, 4}
                    // with sentences 1 and 2 become {1}, and a null value skips pruning.
                    typingLiveData.value?.let { typing ->
                        val updated =
                            typing.copy(
                                sentenceIds =
                                    typing.sentenceIds
                                        .filter { sentenceId -> list.any { item -> item.id == sentenceId } }
                                        .toSet(),
                            )
                        if (typingLiveData.value != updated) typingLiveData.value = updated
                    }

                    // Prepare list for adapter
                    val myList =
                        buildList(10) {
                            // The rows are framed by type 1 and type 3 items with no sentence, and
                            // only MY_SENTENCE sentences fill the middle as type 2 rows; the 10 is
                            // just an initial capacity.
                            add(SentenceListItem(1, null))
                            addAll(
                                list
                                    .filter { sentence -> sentence.category == Sentence.Category.MY_SENTENCE }
                                    .map { sentence -> SentenceListItem(2, sentence) },
                            )
                            add(SentenceListItem(3, null))
                        }
                    sentenceAdapter.submitList(myList)
                }
            }
        }
    }
}
