// Shim: hi.j_2 is Markwon's SpannableStringBuilderReversed: the rendered text, whose getSpans lists the
// spans last-added first (so nested leading margins draw in order).
package hi

import android.text.SpannableStringBuilder

class j_2(text: CharSequence) : SpannableStringBuilder(text) {
    override fun <T : Any?> getSpans(queryStart: Int, queryEnd: Int, kind: Class<T>?): Array<T> =
        super.getSpans(queryStart, queryEnd, kind).also { it.reverse() }
}
