/*
 * Shows a bottom sheet for entering or editing one sentence of at most 140 characters. The binding
 * exists from onCreateView to onDestroyView. onViewCreated prefills the input from the optional
 * Sentence argument and attaches a kind 0 TypingTextWatcher, which keeps the counter and save
 * button current. onResume configures the sheet behavior and turns off clipping all the way up the
 * view tree.
 */
package app.typing

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.superalarm.databinding.FragmentMissionTypingAddBinding
import app.animation.BaseBottomSheetFragment
import app.animation.ExpandableSheetDialog
import app.alarm.ui.ActionClickListener
import app.util.showKeyboard

class MissionTypingAddFragment : BaseBottomSheetFragment() {
    /**
     * Null outside the view lifecycle; the !! uses in onViewCreated rely on onCreateView having
     * set it first.
     */
    var binding: FragmentMissionTypingAddBinding? = null

    /**
     * Read on first access; the value is null when the arguments carry no sentence, and then the
     * input starts empty.
     */
    val sentence = lazy { requireArguments().extra<Sentence>(KEY_SENTENCE) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentMissionTypingAddBinding.inflate(inflater, container, false)
        .run {
            binding = this
            root
        }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        (dialog as? ExpandableSheetDialog)?.run {
            // The behavior may not exist yet when onResume runs, so it is created before
            // skipCollapsed and state are applied.
            if (behavior == null) {
                ensureBehavior()
            }
            behavior?.real?.run {
                skipCollapsed = true
                state = 3
            }
        }
        // Let this view and its parent groups draw outside their bounds
        generateSequence(view as? ViewGroup) { it.parent as? ViewGroup }.forEach {
            it.clipChildren = false
            it.clipToPadding = false
            it.id
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding!!.input.run {
            filters = arrayOf(InputFilter.LengthFilter(140))
            addTextChangedListener(TypingTextWatcher(this@MissionTypingAddFragment, 0))
            sentence.value?.let {
                setText(it.text)
                setSelection(it.text.length)
            } ?: setText("")
            requestFocus()
            showKeyboard(this@run)
        }

        // ActionClickListener 18 stores the trimmed text and closes the sheet.
        binding!!.save.setOnClickListener(ActionClickListener(this, 18))
    }
}
