/*
 * Handles three of TypingFragment's callbacks, chosen by kind. Kind 0 runs on the mission's start
 * event: it uses the extra's system sentence, or else hands the sentence store's list to a kind 2
 * instance. Kind 2 picks a random sentence from the enabled categories. Both kinds 0 and 2 publish
 * their pick through sentenceLiveData. Kind 1 observes that value and renders it into the prompt,
 * the input, the speaker name and the avatar.
 */
package app.typing

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import app.delegate.visibleRun
import app.loader.SentenceStore
import app.util.showKeyboard
import com.google.android.material.color.MaterialColors
import io.pelsalor.lib.mission.data.Sentence

class SentenceLambda(val fragment: TypingFragment, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any {
        val fragment = this.fragment
        when (this.kind) {
            0 -> {
                // A system sentence takes precedence, so the stored sentences are only consulted
                // when it is null.
                val sentence = fragment.extraTypingLazy.value.systemSentence
                if (sentence != null) {
                    fragment.sentenceLiveData.value = Sentence(text = sentence, category = Sentence.Category.SYSTEM)
                } else {
                    // Each list passed to the handler goes to a fresh kind 2 instance, which
                    // chooses the sentence.
                    com.bumptech.glide.c_2.B(SentenceStore.sentencesLiveData, fragment.viewLifecycleOwner) { SentenceLambda(fragment, 2)(it) }
                }
                return Unit
            }
            1 -> {
                val sentence = p1 as Sentence
                val binding = fragment.binding!!
                // The third argument is returned when the theme does not resolve the attribute.
                val color = MaterialColors.getColor(
                    fragment.requireContext(),
                    android.R.attr.textColorTertiary,
                    -16777216
                )
                val prompt = binding.prompt
                // One colour for fail, partial and success means the prompt looks the same
                // whatever the typing state.
                prompt.failColor = color
                prompt.partialSuccessColor = color
                prompt.successColor = color
                // The prompt gets a single end offset, the text length, e.g. "ab cd" gives [5], in
                // the same form as the line ends later handed to the input.
                prompt.splitSentence(sentence.text, listOf(sentence.text.length))
                prompt.setText(sentence.text)
                // The input gets the prompt's line breaks once the prompt has been laid out. The
                // text is the prompt's own, as the layout is: when a newer sentence was rendered
                // before this layout, both belong to it.
                prompt.doOnLayout {
                    val input = binding.input
                    val text = prompt.text.toString()
                    val layout = prompt.layout
                    // getLineEnd is the offset just past each line, e.g. "ab cd" wrapped after "ab
                    // " gives [3, 5]. With no layout the whole sentence is one line.
                    val lineEnds = if (layout != null) {
                        (0 until layout.lineCount).map { layout.getLineEnd(it) }
                    } else {
                        listOf(text.length)
                    }
                    input.splitSentence(text, lineEnds)
                    // The input is enabled before requestFocus, because Android does not give
                    // focus to a disabled view. onCorrectSentenceTyped disables the input for the
                    // previous sentence.
                    input.isEnabled = true
                    // Clearing the text restarts typing from the beginning for the newly rendered
                    // sentence.
                    input.setText("")
                    input.requestFocus()
                    showKeyboard(input)
                }
                val speaker = binding.speaker
                val hasSpeaker = sentence.speaker != null
                // The name row is shown only when the sentence has a speaker, and collapses (GONE)
                // otherwise.
                speaker.visibility = if (hasSpeaker) View.VISIBLE else View.GONE
                if (hasSpeaker) {
                    speaker.text = sentence.speaker
                }
                // The condition is whether speakerKey is set. The kind 0 updater loads the avatar
                // image for that key into the view.
                binding.speakerAvatar.visibleRun(
                    sentence.speakerKey != null,
                    SentenceListUpdater(fragment, sentence) as AppCompatImageView.() -> Unit
                )
                return Unit
            }
            else -> {
                // Kind 2 receives the sentence store's full list of sentences.
                val typings = p1 as List<Sentence>
                // Candidates are gathered category by category: quotes if useQuotes is set,
                // affirmations if useAffirmations is set, and the user's own sentences whose id is
                // in sentenceIds. The 10 is only an initial capacity.
                val list = buildList(10) {
                    if (fragment.extraTypingLazy.value.useQuotes) {
                        val arrayList = ArrayList<Sentence>()
                        for (next in typings) {
                            if (next.category == Sentence.Category.QUOTE) {
                                arrayList.add(next)
                            }
                        }
                        addAll(arrayList)
                    }
                    if (fragment.extraTypingLazy.value.useAffirmations) {
                        val arrayList2 = ArrayList<Sentence>()
                        for (next2 in typings) {
                            if (next2.category == Sentence.Category.AFFIRMATION) {
                                arrayList2.add(next2)
                            }
                        }
                        addAll(arrayList2)
                    }
                    if (!fragment.extraTypingLazy.value.sentenceIds.isEmpty()) {
                        val arrayList3 = ArrayList<Sentence>()
                        for (next3 in typings) {
                            if (next3.category == Sentence.Category.MY_SENTENCE &&
                                fragment.extraTypingLazy.value.sentenceIds.contains(next3.id)
                            ) {
                                arrayList3.add(next3)
                            }
                        }
                        addAll(arrayList3)
                    }
                }
                // For example, with both flags off and sentenceIds [7] but no own sentence with id
                // 7, the list is empty, so any affirmation is picked. If there are no affirmations
                // either, random() throws NoSuchElementException.
                if (list.isNotEmpty()) {
                    fragment.sentenceLiveData.value = list.random()
                } else {
                    val arrayList4 = ArrayList<Sentence>()
                    for (next4 in typings) {
                        if (next4.category == Sentence.Category.AFFIRMATION) {
                            arrayList4.add(next4)
                        }
                    }
                    fragment.sentenceLiveData.value = arrayList4.random()
                }
                return Unit
            }
        }
    }
}
