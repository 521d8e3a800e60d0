/*
 * Accepts an edit only if the resulting text parses to an integer within min..max inclusive. Per
 * the InputFilter contract, returning null keeps the edit and returning "" drops it.
 */
package app.alarm

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int,
    ): CharSequence? {
        if (dest == null || source == null) return null
        val input = dest.toString()
        val newInput = source.toString()
        // For example, with dest "12" and "5" typed at the end, the result is "125". In a 1..100
        // range this returns "" and drops the keystroke. An empty result also fails to parse, so
        // it is rejected as well.
        val mutatedInput = input.substring(0, dstart) + newInput.substring(start, end) + input.substring(dend)
        return kotlin.runCatching {
            val value = mutatedInput.toIntOrNull()
            if (value == null || value !in min..max) "" else null
        }.getOrNull()
    }
}
