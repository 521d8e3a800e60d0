package io.pelsalor.lib.mission.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import connection.DelegatingInputConnection
import app.functions.NullaryFunction
import input.TypingInputConnection
import io.pelsalor.superalarm.R
import selection.TextActionModeCallback
import app.typing.TypingTextWatcher
import util.resolveThemeColor

/**
 * A custom [AppCompatEditText] for typing challenges.
 *
 * This view is responsible for:
 *  - Holding the text the user is expected to type ([targetText]).
 *  - Letting the user type a space and/or newline at the separator positions in [skipIndices].
 *  - Applying real-time color feedback (success, fail, partial) using [applyTypingColors].
 */
class TypingInputView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs, 0) {

    // --- Configuration (Set by Parent/Activity) ---
    /** The full text the user is expected to type. */
    var targetText: String = ""
    
    /** Indices in [targetText] at which a separator (space/newline) may be typed. */
    var skipIndices: Set<Int> = emptySet()

    /** Callback triggered when the entire sentence is correctly typed. */
    var onCorrectSentenceTyped: NullaryFunction? = null

    // --- Colors ---
    var successColor = context.getColor(R.color.ds_green_500)
    var failColor = context.getColor(R.color.ds_red_500)
    var partialSuccessColor = resolveThemeColor(context, android.R.attr.colorPrimary, Color.BLACK)

    init {
        addTextChangedListener(TypingTextWatcher(this, 3))
        customInsertionActionModeCallback = TextActionModeCallback(0)
        customSelectionActionModeCallback = TextActionModeCallback(1)
    }

    /**
     * Compares the input with [targetText], stepping over a typed space and/or newline
     * at every separator position.
     *
     * @return how many characters the input is ahead of the target, or -1 on the first mismatch.
     */
    internal fun countMatchedChars(content: String): Int {
        // Target and input are walked with separate indices because separators appear only in the
        // input, never in targetText.
        var targetIndex = 0
        var inputIndex = 0

        while (targetIndex < targetText.length && inputIndex < content.length) {
            if (skipIndices.contains(targetIndex)) {
                // At a separator position one space and then one newline may be skipped, in that
                // order. " \n" is accepted, while in "\n " the space is compared against the next
                // target character.
                if (content.getOrNull(inputIndex) == ' ')
                    inputIndex++
                if (content.getOrNull(inputIndex) == '\n')
                    inputIndex++
            }
            // Skipping may use up the rest of the input, which leaves a correct prefix rather than
            // a mismatch.
            if (inputIndex >= content.length) break
            if (targetText[targetIndex] != content[inputIndex]) return -1
            targetIndex++
            inputIndex++
        }
        // Equals the number of separator characters skipped. Example: target "Hithereyou" with
        // separators {2, 7, 10} and input "Hi the" gives 6 - 5 = 1. The loop never reaches the
        // index equal to targetText.length, so a trailing separator is not counted.
        return inputIndex - targetIndex
    }

    /**
     * Sets the target text and the separator positions.
     *
     * The sentence is cut at the given indices, trailing whitespace is removed from every
     * segment and the segments are joined; the end of every segment becomes a separator position.
     *
     * @param sentence The raw sentence.
     * @param spaceIndices Indices at which the sentence is split.
     */
    fun splitSentence(sentence: String, spaceIndices: List<Int>) {
        // 1. Calculate segments between the split indices
        val boundaries = listOf(0) + spaceIndices.filter { it <= sentence.length }
        // Indices beyond the sentence length are dropped, and the rest must ascend or substring
        // throws. Text past the last index forms no segment, and an empty list gives an empty
        // target.
        val segments = boundaries.zipWithNext()
        
        // 2. Drop trailing whitespace of every segment
        val processed = segments.map { (start, end) ->
            sentence.substring(start, end).trimEnd()
        }
        // Example: "Hi there you" with [3, 9, 12] gives segments "Hi", "there", "you", the target
        // "Hithereyou" and offsets [0, 2, 7, 10].
        this.targetText = processed.joinToString(separator = "")

        // 3. Segment end offsets in the joined text
        val newSpaceIndices = processed.runningFold(0) { currentIdx, s -> currentIdx + s.length }

        // Dropping the leading 0 means no separator is accepted before the first character. The
        // last offset equals targetText.length.
        this.skipIndices = newSpaceIndices.drop(1).toSet()
    }

    /**
     * Applies foreground color spans to the text based on validity.
     * Also checks if the user has completed the sentence correctly.
     *
     * @return true if the sentence is completely correct.
     */
    internal fun applyTypingColors(content: Editable, start: Int, end: Int): Boolean {
        // Remove existing color spans
        content.getSpans(0, content.length, ForegroundColorSpan::class.java).forEach { content.removeSpan(it) }

        var isCorrectSoFar = true
        var inputIndex = 0
        var targetIndex = 0

        while (targetIndex < targetText.length && inputIndex < content.length) {

            if (skipIndices.contains(targetIndex)) {
                if (content.getOrNull(inputIndex) == ' ')
                    inputIndex++
                if (content.getOrNull(inputIndex) == '\n')
                    inputIndex++
            }
            if (inputIndex >= content.length) break

            val isMatch = targetText[targetIndex] == content[inputIndex]
            // Characters in [start, end) get partialSuccessColor even when they mismatch. Only
            // mismatches outside that range get failColor.
            val isPartialSuccess = start <= inputIndex && inputIndex < end
            val color = when {
                !isMatch && !isPartialSuccess -> failColor
                else -> partialSuccessColor
            }
            // ++inputIndex makes the span cover exactly the current character and also advances
            // the input.
            content.setSpan(ForegroundColorSpan(color), inputIndex, ++inputIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The walk continues after a mismatch so that every compared character gets a color.
            if (!isMatch) isCorrectSoFar = false
            targetIndex++
        }

        // Input left after the walk stops gets failColor. This includes a separator typed after
        // the last segment.
        if (inputIndex < content.length) {
            content.setSpan(ForegroundColorSpan(failColor), inputIndex, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (isCorrectSoFar) {
            // Every target character must be consumed, and only trailing whitespace may remain.
            // Example: "Hi there you " ends at input index 12, which equals its trimmed length 12.
            isCorrectSoFar = !(targetIndex != targetText.length || inputIndex != content.trim().length)
        }
        if (isCorrectSoFar)
            // Added over the whole text, on top of the spans set above.
            content.setSpan(ForegroundColorSpan(successColor), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return isCorrectSoFar
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The cast lets null through, but a non-null connection of another type throws
        // ClassCastException.
        return TypingInputConnection(this, super.onCreateInputConnection(outAttrs) as DelegatingInputConnection?)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
