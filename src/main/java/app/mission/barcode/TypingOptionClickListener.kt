/*
 * Reacts to clicks on three typing options, chosen by kind. Kinds 0 and 1 copy a checkbox's
 * checked state into the fragment's typing settings as useQuotes or useAffirmations, and any other
 * kind handles a select-all checkbox. Every branch that finds a typing value writes a modified
 * copy back into typingLiveData.
 */
package app.mission.barcode

import android.view.View
import android.widget.CheckBox
import app.typing.SentenceAdapter as TypingSettingsAdapter

class TypingOptionClickListener(
    val data: MissionItemAdapter,
    val holder: TypingOptionsViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val checked = (holder.binding.optionView as CheckBox).isChecked
                val fragment = (data as TypingSettingsAdapter).fragment
                // With no typing value loaded, the checkbox is toggled back to the state it had
                // before the click.
                fragment.typingLiveData.value?.let { typing ->
                    fragment.typingLiveData.value = typing.copy(useQuotes = checked)
                } ?: (holder.binding.optionView as CheckBox).toggle()
            }
            1 -> {
                val checked = (holder.binding.secondView as CheckBox).isChecked
                val fragment = (data as TypingSettingsAdapter).fragment
                fragment.typingLiveData.value?.let { typing ->
                    fragment.typingLiveData.value = typing.copy(useAffirmations = checked)
                } ?: (holder.binding.secondView as CheckBox).toggle()
            }
            else -> {
                val checked = (holder.binding.selectAllView as CheckBox).isChecked
                val adapter = data as TypingSettingsAdapter
                val fragment = adapter.fragment
                // A checked box empties sentenceIds. An unchecked box fills it with the ids of
                // every type 2 row that has a sentence. The list is then redrawn and the checkbox
                // toggled again. With no typing value loaded, nothing changes.
                fragment.typingLiveData.value?.let { typing ->
                    fragment.typingLiveData.value = typing.copy(sentenceIds = if (checked) emptySet() else adapter.currentList.filter {
                        it.viewType == 2
                    }.mapNotNull {
                        it.sentence?.id
                    }.toSet())
                    adapter.notifyDataSetChanged()
                    (holder.binding.selectAllView as CheckBox).toggle()
                }
            }
        }
    }
}
