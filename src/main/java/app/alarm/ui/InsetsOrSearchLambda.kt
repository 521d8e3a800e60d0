/*
 * Acts as a two-argument callback whose job depends on tag. Tag 0 reacts to keyboard insets on the
 * edit alarm screen. The other tags search a text from a start index for the first of several
 * tokens, and both search branches return an index-and-length Pair, or null when nothing matches.
 */
package app.alarm.ui

import android.view.View
import androidx.core.graphics.Insets
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.edgeFadeOut
import io.pelsalor.superalarm.fragment.save
import io.pelsalor.superalarm.fragment.selectFutureTime

/**
 * Two-argument lambda. Tag 0 adapts the edit alarm screen to the keyboard insets;
 * tag 1 finds the next of the given chars and any other tag the next of the given strings
 * in a text from a start index, returning its index and length.
 */
class InsetsOrSearchLambda(private val target: Any, private val tag: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (tag) {
        0 -> { val fragment = target as EditAlarmFragment
            val imeInsets = p1 as Insets
            // A zero bottom inset counts as the keyboard being hidden. In that case the hour and
            // minute inputs lose focus and the fade, future time and save views are shown;
            // otherwise those three views are hidden.
            val isKeyboardHidden = imeInsets.bottom == 0
            val controller = fragment.alarmController
            if (isKeyboardHidden) {
                controller?.hourInput?.clearFocus()
                controller?.minuteInput?.clearFocus()
            }
            fragment.binding!!.edgeFadeOut.visibility = if (isKeyboardHidden) View.VISIBLE else View.GONE
            fragment.binding!!.selectFutureTime.visibility = if (isKeyboardHidden) View.VISIBLE else View.GONE
            fragment.binding!!.save.visibility = if (isKeyboardHidden) View.VISIBLE else View.GONE
            Unit }
        1 -> { val chars = target as CharArray
            val text = p1 as CharSequence
            val idx = p2 as Int
            // The match is case-sensitive. For text "a,b" with chars [',', ';'] and idx 0, this
            // yields Pair(1, 1).
            val res = text.indexOfAny(chars, idx, false)
            if (res < 0) null else Pair(res, 1) }
        else -> { val strings = target as List<String>
            val text = p1 as CharSequence
            val idx = p2 as Int
            val found = when {
                strings.size == 1 -> {
                    val single = strings.single()
                    val res = text.indexOf(single, idx, false)
                    if (res < 0) null else Pair(res, single)
                }
                else -> {
                    // A negative start is clamped to 0. Each index from there up to text.length is
                    // tried in order, and at each index the first list entry that matches wins, so
                    // list order decides between tokens that start at the same place.
                    val safeStart = if (idx < 0) 0 else idx
                    var match: Pair<Int, String>? = null
                    val prog = IntRange(safeStart, text.length)
                    val lastIdx = prog.last; val step = prog.step
                    val contiguous = (step > 0 && safeStart <= lastIdx) || (step < 0 && lastIdx <= safeStart)
                    if (contiguous) {
                        var i = safeStart
                        val isStr = text is String
                        while (true) {
                            val m = if (isStr)
                                strings.firstOrNull { it.regionMatches(0, text as String, i, it.length, false) }
                            else strings.firstOrNull { it.regionMatches(0, text, i, it.length, false) }
                            if (m != null) { match = Pair(i, m); break }
                            if (i == lastIdx) break
                            i += step
                        }
                    }
                    match
                }
            }
            // The matched string is replaced by its length. For example, ["ab", "b"] in "xab" from
            // 0 finds "ab" at index 1 and gives Pair(1, 2).
            if (found != null) Pair(found.first, found.second.length) else null }
    }
}
