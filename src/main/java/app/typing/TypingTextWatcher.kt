/*
 * Each callback casts target only inside the branch that uses it. In onTextChanged, kind 2 updates
 * the chat send button, while kinds other than 0, 1 and 2 insert line breaks and recolor text in a
 * TypingInputView. In afterTextChanged, kind 0 updates the add sheet counter and kind 1 signals
 * that interaction in the typing mission has started.
 */
package app.typing

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.BaseInputConnection
import io.pelsalor.lib.mission.widget.TypingInputView
import io.pelsalor.lib.sc.fragment.ChatFragment
import io.pelsalor.superalarm.R

/**
 * One watcher serves several screens, chosen by kind: 0 is the add-sentence sheet, 1 the typing
 * mission, 2 the chat, and any other value a TypingInputView. The target is cast to the type that
 * matches kind, so a wrong pair throws ClassCastException on the first edit.
 */
class TypingTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        when (kind) {
            0 -> Unit
            else -> Unit
        }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 ->
                (target as ChatFragment).run {
                    // Null text, empty text or whitespace-only text disables the send button and
                    // grays its icon.
                    val isValid = !(s.isNullOrBlank())
                    val sendButton = binding!!.sendText as com.google.android.material.button.MaterialButton
                    sendButton.isEnabled = isValid
                    sendButton.setIconTintResource(
                        if (isValid) R.color.ds_blue_500 else R.color.ds_gray_600,
                    )
                }
            else -> (target as TypingInputView).run {
                (s as? Editable)?.let { editable ->
                    val cursor = start + count

                    // The newline handling below may end early; the color check after it still runs
                    run newline@{
                        // 사용자가 새 글자 입력했는지 체크
                        if (before <= count && cursor > 2) {
                            // getComposingSpanStart returns -1 when no IME composition is active
                            // on the text.
                            val withComposingSpan = BaseInputConnection.getComposingSpanStart(editable) != -1
                            val lock = cursor - 1
                            // Only the text before the last typed character is counted, and a
                            // result of -1 skips this check; cursor 8 with matchedCount 2 tests
                            // skip index 5.
                            val matchedCount = countMatchedChars(editable.subSequence(0, lock).toString())
                            if (withComposingSpan && matchedCount != -1) {
                                if (skipIndices.contains(cursor - matchedCount - 1)) {
                                    val targetChar = editable[lock]
                                    // 모호한 지점(skip된 index로 editable이 이동한 케이스)
                                    targetText.getOrNull(cursor - matchedCount - 1)?.let {
                                        if (targetChar == it && editable[cursor - 2] != '\n') {
                                            // Inserting into the Editable inside onTextChanged
                                            // re-enters this watcher, and the return skips the
                                            // second check for the current pass.
                                            editable.insert(lock, "\n")
                                            return@newline
                                        }
                                    }
                                }
                            }
                            val matchedCount2 = countMatchedChars(editable.toString())
                            // 모호한 지점(skip된 index로 editable이 이동한 케이스)
                            if (!withComposingSpan && matchedCount2 != -1) {
                                if (skipIndices.contains(cursor - matchedCount2)) {
                                    if (editable[lock] == ' ') {
                                        // Here the break goes after the typed space and the caret
                                        // moves past it, so cursor 6 puts the break at 6 and the
                                        // selection at 7.
                                        editable.insert(cursor, "\n")
                                        setSelection(cursor + 1)
                                    }
                                }
                            }
                        }
                    }

                    // Runs after any newline insert and reads the composing bounds fresh from the
                    // possibly edited text; a true result clears the composition and fires
                    // onCorrectSentenceTyped if it is set.
                    val composingEnd =
                        applyTypingColors(
                            editable,
                            BaseInputConnection.getComposingSpanStart(editable),
                            BaseInputConnection.getComposingSpanEnd(editable),
                        )
                    if (composingEnd) {
                        clearComposingText()
                        onCorrectSentenceTyped?.invoke()
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> (target as MissionTypingAddFragment).run {
                // The counter matches the 140-character length filter set by the add sheet, for
                // example 12/140, and a null Editable shows 0.
                binding!!.length.text = "${s?.length ?: 0}/140"
                binding!!.save.isEnabled = !(s.isNullOrBlank())
            }
            1 -> (target as TypingFragment).run {
                sentenceViewModel.value.onInteractionStarted()
            }
            else -> Unit
        }
    }
}
